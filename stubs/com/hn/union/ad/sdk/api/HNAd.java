/*
 * Stand-in for the outside ad SDK (com.hn.union), which no registry serves. It fetches no ads:
 * a load succeeds while the device has an active network and the placement id is not empty.
 * BANNER and FEED ads are plain coloured boxes on the activity's content, showing the type and
 * the id; a tap closes one as a person would. The full-screen types only report their show,
 * then, FULL_SCREEN_MS later, their reward (REWARDVIDEO) and close. Every event is posted on
 * the main looper, as from a network SDK.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    /** How long a full-screen ad stays open before it is closed. */
    private static final long FULL_SCREEN_MS = 5000;

    private final Activity mActivity;
    private final IHNAdListener mListener;
    private final HNAdType mType;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mReady;
    private boolean mLoading;
    private boolean mShowWhenReady;
    private TextView mView;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        mActivity = activity;
        mListener = listener;
        mType = type;
    }

    /** One load at a time: a request made while one is under way joins it. */
    public void loadAd(final String id) {
        if (mLoading) return;
        mLoading = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                String failure = TextUtils.isEmpty(id) ? "no placement id"
                        : isOnline() ? null : "no active network";
                mReady = failure == null;
                if (!mReady) {
                    mShowWhenReady = false;
                    mListener.onAdFailed(new HNAdError(mType + " " + id + ": " + failure));
                    return;
                }
                if (mShowWhenReady) {
                    mShowWhenReady = false;
                    showView(id);
                }
                mListener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd(String id) {
        if (mType == HNAdType.BANNER || mType == HNAdType.FEED) {
            if (mReady) {
                showView(id);
            } else {
                mShowWhenReady = true;
                loadAd(id);
            }
        } else if (mReady) {
            mReady = false;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onAdShow();
                }
            });
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mType == HNAdType.REWARDVIDEO) {
                        mListener.onAdReward();
                    }
                    mListener.onAdDismissed();
                }
            }, FULL_SCREEN_MS);
        } else {
            final String failure = mType + " " + id + ": not ready";
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onAdFailed(new HNAdError(failure));
                }
            });
        }
    }

    /** Shows or hides the BANNER or FEED box, once it has been shown. */
    public void setVisibility(boolean visible) {
        if (null != mView) {
            mView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showView(String id) {
        if (null == mView) {
            boolean banner = mType == HNAdType.BANNER;
            mView = new TextView(mActivity);
            mView.setText(mType + " " + id);
            mView.setGravity(Gravity.CENTER);
            mView.setTextColor(Color.WHITE);
            mView.setBackgroundColor(banner ? 0xFF1565C0 : 0xFF2E7D32);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    mListener.onAdDismissed();
                }
            });
            mActivity.addContentView(mView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, banner ? 150 : 400,
                    banner ? Gravity.BOTTOM : Gravity.CENTER));
        }
        mView.setVisibility(View.VISIBLE);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow();
            }
        });
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) mActivity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = null == manager ? null : manager.getActiveNetworkInfo();
        return null != network && network.isConnected();
    }
}
