/*
 * Wraps the ad and account SDK behind static methods that the game calls. init stores the activity
 * and creates one HNAd per slot: two banners, an interstitial, three reward videos, a full-screen
 * video, two feeds and an icon feed. It then logs in and fetches remote settings, which
 * CustomEvents uses to answer the AD_ switch lookups. Each visual slot keeps a static visibility
 * flag that its setter writes and its onAdReady listener reads, so a slot that finishes loading
 * stays hidden until a show method sets the flag true. Reward and full videos share
 * rewardAndFullVideoShow and lastTime with the interstitial path, so a video on screen blocks
 * interstitials, and lastTime drives the AD_4 cool-down check. exitGame chains the SDK quit
 * dialog, the AD_6 and AD_5 switches and reward video 2 before ending the process.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.evvario.ad.AdInterface;

public class AdManager {
    /**
     * Set by init and used to reach the UI thread in showSplash and autoShowBanner, so both depend
     * on init having run first.
     */
    private static Activity mActivity;
    /**
     * Replaced on every showRewardVideoAd call and read by the first reward video's listener, so
     * only the most recent caller hears onClose or onFail.
     */
    private static RewardCallback mRewardCallback;  // 激励视频回调
    private static RewardCallback mRewardCallback2;  // 激励视频2回调


    /**
     * Both banners are created in initAd with the BANNER type and are shown or hidden
     * independently through setBannerShow and setBannerShow2.
     */
    private static HNAd bannerAd;  // 横幅广告
    private static HNAd bannerAd2;  // 横幅广告2

    private static HNAd feedAd_2; // 信息流广告2
    private static HNAd feedAd; // 信息流广告
    private static HNAd iconfeedAd; // 贴片广告

    private static HNAd interstitialAd;  // 插屏广告

    /**
     * Each reward slot has its own HNAd and listener; only the first two report results through a
     * RewardCallback.
     */
    private static HNAd rewardVideoAd;  // 激励视频广告
    private static HNAd rewardVideoAd_2;  // 激励视频广告2
    private static HNAd rewardVideoAd_3;  // 激励视频广告3

    private static HNAd fullVideoAd;  // 全屏视频广告

    private final static String TAG = "AdsManager-xNative";

    //记录上一次插屏或视频广告展示时间
    private static long lastTime = 0;

    /**
     * Bound to the looper of the thread that first loads this class; every delayed load, auto
     * interstitial and icon retry is posted here.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());

    /**
     * The last id passed to showInterstitialAd; autoInterstitialRunnable reads it, so it is null
     * until showInterstitialAd has run once.
     */
    private static String cur_interstitial_id;

    /**
     * Set by the interstitial onAdShow and cleared on failure or dismissal; showInterstitialAd
     * returns early while it is true.
     */
    private static boolean isInterstitialAdShow; // 插屏是否正在展示

    /**
     * Set by onAdShow of all three reward videos and the full video and cleared by their
     * onAdDismissed; it blocks showFullVideoAd and showInterstitialAd, but the reward show methods
     * do not check it.
     */
    private static boolean rewardAndFullVideoShow = false; // 激励或者全屏视频是否正在展示

    /**
     * Only onAdReward sets this true; onAdDismissed passes it to onClose and then resets it, so
     * each showing reports its own result.
     */
    private static boolean canReward; // 激励广告是否完整观看
    private static boolean canReward2; // 激励广告2是否完整观看

    /**
     * Set by showNative, possibly to null when showInterstitialAd falls back to the feed; the feed
     * listener uses it to report failures.
     */
    private static AdCallBack nativeAdCallBack = null;
    /**
     * Visibility requests for the first feed and the icon feed; their onAdReady listeners hide the
     * ad while the matching flag is false.
     */
    private static boolean mFeedIsShow = false;
    private static boolean mInfeedIsShow = false;

    private static AdCallBack nativeAdCallBack2 = null;
    private static boolean mFeedIsShow2 = false;

    /**
     * Times of the last accepted show call, used for a 3 second debounce; 0 means no call has been
     * accepted yet.
     */
    private static long mFullVideoTime;
    private static long mRewardVideoTime;
    private static long mRewardVideoTime2;
    private static boolean mBannerIsShow = false;
    private static boolean mBannerIsShow2 = false;
    /**
     * Holds the AD_4 value read by the most recent autoShowInterstitialAd call.
     */
    private static int eventSwitchTime = 0;
    /**
     * A single shared instance so that stopAutoInterstitialAd can cancel it; each post runs once
     * and does not repost itself.
     */
    private static Runnable autoInterstitialRunnable = new Runnable() {
        @Override
        public void run() {
            showInterstitialAd(cur_interstitial_id);
        }
    };

    /**
     * Ads are created before login and the settings request, so the visibility setters have
     * objects to act on by the time callbacks arrive. cb hears exactly one result from the
     * asynchronous settings request: onSuccess after CustomEvents is filled, or showAdFail if the
     * request fails.
     */
    public static void init(Activity activity, AdCallBack cb) {
        mActivity = activity;
        initAd(activity);
        login(mActivity);
        requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "requestCustomData onSuccess: " + data);
                // Must run before cb.onSuccess so that switch lookups made by the caller in that
                // callback see the fetched values.
                CustomEvents.initCustomEvents(data);
                // AD_1 is read only for logging here.
                int mSwitch = CustomEvents.getEventSwitch("AD_1");
                Log.i(TAG, "requestCustomData onSuccess AD_1 mSwitch: " + mSwitch);
                cb.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                Log.i(TAG, "requestCustomData onFail: " + msg);
                cb.showAdFail();
            }
        });
        initTD();
    }

    /**
     * Passes straight through to the SDK; the listener receives the raw data string on success.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener customListener) {
        HNCUnionSDK.requestCustomData(activity, customListener);
    }

    /**
     * Starts GameSplashActivity on the UI thread; before init has set mActivity this does nothing.
     */
    public static void showSplash() {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * 初始化各类广告
     */
    public static void initAd(Activity activity) {
        // 初始化横幅广告信息接口
        if (null == bannerAd) {
            // Banner listener: onAdReady enforces the hidden state unless showBanner asked for it,
            // and onAdDismissed clears the flag so that a later onAdReady hides the ad again.
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Forces a banner that loads before showBanner to stay hidden. When the flag
                    // is true nothing is done here, because setBannerShow(true) already set the
                    // visibility.
                    if (mBannerIsShow == false) {
                        setBannerShow(mBannerIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
            // loadBanner calls showAd rather than loadAd; whether the banner can be seen is left
            // to the visibility flag.
            loadBanner();
        }

        // 初始化横幅广告2信息接口
        if (null == bannerAd2) {
            // The second banner uses the same id string as the first.
            bannerAd2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner2 onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    // Same rule as the first banner: hidden until showBanner2.
                    if (mBannerIsShow2 == false) {
                        setBannerShow2(mBannerIsShow2);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                    mBannerIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }
            }, HNAdType.BANNER);
            loadBanner2();
        }

        // 插屏广告
        if (null == interstitialAd) {
            // The interstitial is not loaded at init; its first load starts when
            // showInterstitialAd finds it not ready.
            interstitialAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    isInterstitialAdShow = true;
                    // Records the show time that canShowInster2 and getLastTime read.
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
        }

        // 激励视频广告
        if (null == rewardVideoAd) {
            // First reward video: show resets the reward flag, onAdReward sets it, dismissal
            // reports it through onClose and reloads, and failure reports onFail.
            rewardVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    // Resets the flag so that a reward from an earlier showing cannot carry over.
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                    // Load failures also land here, for example the delayed load at startup, and
                    // reach whatever callback is stored at that moment, which may be null.
                    if(mRewardCallback != null){
                        mRewardCallback.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if(mRewardCallback != null){
                        // The flag is read before it is reset on the next line, so the caller sees
                        // this showing's result.
                        mRewardCallback.onClose(canReward);
                    }
                    canReward = false;
                    if (null != rewardVideoAd) {
                        // Reloads with the fixed id string after each dismissal, whatever id was
                        // passed to showRewardVideoAd.
                        rewardVideoAd.loadAd("1000006848");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // The first load waits 2000 ms on mHandler instead of starting during init.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 2000);
        }
        // 激励视频广告2
        if (null == rewardVideoAd_2) {
            // Second reward video: same lifecycle as the first, using canReward2 and
            // mRewardCallback2; exitGame relies on it.
            rewardVideoAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + hnAdError.toString());
                    if(mRewardCallback2 != null){
                        mRewardCallback2.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if(mRewardCallback2 != null){
                        mRewardCallback2.onClose(canReward2);
                    }
                    canReward2 = false;
                    if (null != rewardVideoAd_2) {
                        rewardVideoAd_2.loadAd("1000006859");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }
            }, HNAdType.REWARDVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd2();
                }
            }, 2000);
        }
        // 激励视频广告3
        if (null == rewardVideoAd_3) {
            // Third reward video: it only tracks the shared on-screen flag and lastTime, with no
            // callback and no reward flag; its first load waits 3000 ms.
            rewardVideoAd_3 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    lastTime = System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    rewardAndFullVideoShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd3();
                }
            }, 3000);
        }

        // 全屏视频广告
        if (null == fullVideoAd) {
            // Full video: it marks the shared video flag and lastTime on show, clears the flag and
            // reloads on dismissal, and only logs failures.
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    rewardAndFullVideoShow = true;
                    lastTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    if (null != fullVideoAd) {
                        fullVideoAd.loadAd("1000006843");
                    }

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }
        // First feed: loadFeedAd loads and shows it right away, and onAdReady then hides it until
        // showNative sets mFeedIsShow.
        if (feedAd == null) {
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                    // A failure is reported only while the feed is meant to be visible and a
                    // callback exists, so the fallback in showInterstitialAd, which passes null,
                    // reports nothing.
                    if (null != nativeAdCallBack && mFeedIsShow) {
                        nativeAdCallBack.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    if (mFeedIsShow == false) {
                        setFeedShow(mFeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd();
        }
        // The second feed uses the same id string as the first and its own flag and callback.
        if (feedAd_2 == null) {
            feedAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed2 onAdFailed: " + hnAdError.toString());
                    // Same rule as the feed: failure reaches the caller only while it is meant to
                    // be visible.
                    if (null != nativeAdCallBack2 && mFeedIsShow2) {
                        nativeAdCallBack2.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    if (mFeedIsShow2 == false) {
                        setFeedShow2(mFeedIsShow2);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd2();
        }
        // Icon feed: after every failure or dismissal it calls AdInterface.showInGameIconAd again
        // after 45000 ms, and these posts are never removed.
        if (null == iconfeedAd) {
            iconfeedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "infeed onAdFailed: " + hnAdError.toString());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInterface.showInGameIconAd();
                        }
                    }, 1000 * 45);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady mInfeedIsShow: " + mInfeedIsShow);
                    if (mInfeedIsShow == false) {
                        // Same rule as the other slots: a load that finishes before showIcon stays
                        // hidden.
                        setInfeedShow(mInfeedIsShow);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdInterface.showInGameIconAd();
                        }
                    }, 1000 * 45);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.FEED);
            loadInfeedAd();
        }

    }


    /** 原生设置feed广告*/
    public static void loadFeedAd2(){
        // Loads and shows in one call; whether the ad can be seen is then decided by onAdReady and
        // mFeedIsShow2.
        Log.i(TAG, "加载展示feed2广告----> 1000006844");
        if (null != feedAd_2) {
            feedAd_2.loadAd("1000006844");
            feedAd_2.showAd("1000006844");
        }
    }


    /** 原生设置feed广告*/
    public static void loadFeedAd(){
        // The same load-and-show pattern as loadFeedAd2, with the same id string.
        Log.i(TAG, "加载并展示feed广告----> 1000006844");
        if (null != feedAd) {
            feedAd.loadAd("1000006844");
            feedAd.showAd("1000006844");
        }
    }

    /** 原生设置展示feed广告 */
    public static void showNative(AdCallBack cb) {
        // The callback is stored even when it is null, which replaces any earlier callback.
        nativeAdCallBack = cb;
        setFeedShow(true);
    }

    /** 原生设置展示feed2广告 */
    public static void showNative2(AdCallBack cb) {
        nativeAdCallBack2 = cb;
        setFeedShow2(true);
    }


    /**
     * The flag is written before the null check, so a call made before init still records the
     * request, and onAdReady honours it later.
     */
    public static void setFeedShow2(boolean isShow) {
        mFeedIsShow2 = isShow;
        if (null != feedAd_2) {
            Log.i(TAG, "设置feed2广告Visibility：" + isShow);
            feedAd_2.setVisibility(isShow);
        }
    }

    /**
     * Same as setFeedShow2 for the first feed: the flag is recorded even when feedAd is still
     * null.
     */
    public static void setFeedShow(boolean isShow) {
        mFeedIsShow = isShow;
        if (null != feedAd) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            feedAd.setVisibility(isShow);
        }
    }

    /**
     * 0 hides both feeds, 1 hides the first and 2 hides the second; any other value changes
     * nothing.
     */
    public static void hideNative(int adid) {
        if (adid == 0) {
            setFeedShow(false);
            setFeedShow2(false);
        } else if (adid == 1) {
            setFeedShow(false);
        } else if (adid == 2) {
            setFeedShow2(false);
        }
    }

    /**
     * 加载全屏视频广告信息
     */
    public static void loadFullVideoAd() {
        // Does nothing before initAd has created the full video ad.
        if (null != fullVideoAd) {
            Log.i(TAG, "加载全屏视频广告----> 1000006843");
            fullVideoAd.loadAd("1000006843");
        }
    }

    /*** SDK全屏视频展示广告接口封装*/
    public static void showFullVideoAd() {
        // Returns immediately while any reward or full video is on screen; the call is dropped,
        // not queued.
        if (rewardAndFullVideoShow) return;

        long time = System.currentTimeMillis();
        // Example: a call accepted at t=10000 blocks a call at 12000 (2000 is not more than 3000,
        // and the stored time stays 10000), while a call at 13001 passes. The time is stored even
        // when the ad turns out not to be ready.
        if (0 == mFullVideoTime || time - mFullVideoTime > 3 * 1000) {
            mFullVideoTime = time;

            if (null != fullVideoAd) {

                if (fullVideoAd.isReady()) {// 检查广告状态可用
                    Log.i(TAG, "展示全屏视频广告...");
                    fullVideoAd.showAd("1000006843");
                } else {
                    // 全屏视频未准备好
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, a load starts and nothing is shown; the caller
                    // gets no notice.
                    fullVideoAd.loadAd("1000006843");
                }
            }
        }
    }

    /**
     * 加载激励广告信息
     */
    public static void loadRewardVideoAd() {
        if (null != rewardVideoAd) {
            Log.i(TAG, "加载激励视频广告----> 1000006848");
            rewardVideoAd.loadAd("1000006848");
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd(String id, RewardCallback cb) {
        // The callback is stored before the debounce check, so a call rejected by the 3 second
        // window gets no direct reply, and its callback receives whatever events this ad emits
        // next.
        mRewardCallback = cb;

        long time = System.currentTimeMillis();
        // Same 3 second debounce as showFullVideoAd, but there is no check of
        // rewardAndFullVideoShow here.
        if (0 == mRewardVideoTime || time - mRewardVideoTime > 3 * 1000) {
            mRewardVideoTime = time;

            if (null != rewardVideoAd) {

                if (rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    canReward = false;
                    rewardVideoAd.showAd(id);
                } else {
                    // 激励视频广告未准备好
                    Log.i(TAG, "reward video ad is not ready");

                    // When the ad is not ready, the caller hears onFail at once, and a load then
                    // starts with the caller's id so that a later call can succeed.
                    if(mRewardCallback != null){
                        mRewardCallback.onFail();
                    }
                    rewardVideoAd.loadAd(id);
                }
            }
            else{
                // Before init has created the ad, the call fails through the callback.
                if(mRewardCallback != null){
                    mRewardCallback.onFail();
                }
            }
        }


    }

    /**
     * 展示激励视频广告2
     */
    public static void showRewardVideoAd2(String id, RewardCallback cb) {
        // Same flow as showRewardVideoAd, using the second ad, mRewardCallback2 and
        // mRewardVideoTime2.
        mRewardCallback2 = cb;

        long time = System.currentTimeMillis();
        if (0 == mRewardVideoTime2 || time - mRewardVideoTime2 > 3 * 1000) {
            mRewardVideoTime2 = time;

            if (null != rewardVideoAd_2) {

                if (rewardVideoAd_2.isReady()) {
                    Log.i(TAG, "展示激励视频广告2...");
                    canReward2 = false;
                    rewardVideoAd_2.showAd(id);
                } else {
                    // 激励视频广告未准备好
                    Log.i(TAG, "reward video2 ad is not ready");
                    if(mRewardCallback2 != null){
                        mRewardCallback2.onFail();
                    }
                    rewardVideoAd_2.loadAd(id);
                }
            }
            else{
                if(mRewardCallback2 != null){
                    mRewardCallback2.onFail();
                }
            }
        }
    }

    /**
     * No debounce and no callback: it either shows the ad or starts a load with the given id.
     */
    public static void showRewardVideoAd3(String id) {
        if (null != rewardVideoAd_3) {

            if (rewardVideoAd_3.isReady()) {
                Log.i(TAG, "展示激励视频广告3...");
                rewardVideoAd_3.showAd(id);
            } else {
                // 激励视频广告未准备好
                Log.i(TAG, "reward video3 ad is not ready");
                rewardVideoAd_3.loadAd(id);
            }
        }
    }

    /**
     * 加载激励广告信息
     */
    public static void loadRewardVideoAd2() {
        // Reloads the second reward video with its fixed id string; initAd calls it after a 2000
        // ms delay.
        if (null != rewardVideoAd_2) {
            Log.i(TAG, "加载激励视频广告----> 1000006859");
            rewardVideoAd_2.loadAd("1000006859");
        }
    }

    /**
     * 加载激励广告信息
     */
    public static void loadRewardVideoAd3() {
        // Reloads the third reward video; initAd calls it after a 3000 ms delay.
        if (null != rewardVideoAd_3) {
            Log.i(TAG, "加载激励视频广告----> 1000006858");
            rewardVideoAd_3.loadAd("1000006858");
        }
    }


    /**
     * 自动展示插屏
     */
    public static void autoShowInterstitialAd() {
        // AD_4 is read fresh on each call, and each call posts one more run, so two calls without
        // stopAutoInterstitialAd queue two interstitial attempts.
        eventSwitchTime = CustomEvents.getEventSwitch("AD_4");
        // AD_4 is in seconds: a value of 30 posts the runnable after 30000 ms. A value of 0 posts it with
        // no delay.
        mHandler.postDelayed(autoInterstitialRunnable, eventSwitchTime * 1000);
    }

    /**
     * 停止自动展示插屏
     */
    public static void stopAutoInterstitialAd() {
        // Removes only posts of the same Runnable instance, which is why the runnable is a single
        // shared field.
        mHandler.removeCallbacks(autoInterstitialRunnable);
    }


    /**
     * 是否可以展示插屏
     */
    public static boolean canShowInster2() {
        // 冷却时间
        int coolTime = CustomEvents.getEventSwitch("AD_4");
        // 当前冷却时间
        int curCool = (int) ((System.currentTimeMillis() - lastTime) / 1000);
        // curCool counts whole seconds since the last interstitial or video onAdShow. While
        // lastTime is still 0 it counts seconds since the epoch, so the check passes unless AD_4
        // is even larger.
        Log.i(TAG, "--CustomEvents AD_4 >> 展示插屏冷却时间默认30s coolTime：" + coolTime + " 当前冷却时间: " + curCool);

        // Integer division truncates: with AD_4 = 30, a show 29.9 s ago counts as 29 and gives
        // false, while 30.0 s gives true.
        return curCool >= coolTime;
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(String interstitial_id) {
        // autoShowInterstitialAd's runnable shows the last id asked for.
        cur_interstitial_id = interstitial_id;
        // Returns while a reward or full video is on screen; the id stored above is kept for the
        // auto runnable.
        if (rewardAndFullVideoShow) return;

        // A second request while the interstitial is visible is ignored; the flag is set only once
        // onAdShow fires.
        if (isInterstitialAdShow) return;

        if (null != interstitialAd) {
            Log.i(TAG, "加载并展示插屏---->");

            if (interstitialAd.isReady()) {// 检查广告状态可用
                // Not ready goes to the branch below, which makes the first feed visible with no
                // callback and starts an interstitial load for next time.
                interstitialAd.showAd(interstitial_id);

            } else {
                // 插屏未准备好时改为展示信息流广告
                showNative(null);
                // 同时加载插屏，以便下次调用时展示
                interstitialAd.loadAd(interstitial_id);
            }
        }
    }

    /**
     * 延迟30秒展示横幅banner
     */
    private static void autoShowBanner() {
        // Waits 30000 ms on mHandler and then calls setBannerShow(true) for the first banner only;
        // mActivity must already be set.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBannerShow(true);
                    }
                }, 1000 * 30);
            }
        });
    }

    /**
     * 关闭横幅banner，单个广告位或者全部广告位
     */
    public static void hideBanner() {
        // Hides both banners, while showBanner makes only the first one visible.
        setBannerShow(false);
        hideBanner2();
    }

    public static void showBanner(){
        setBannerShow(true);
    }

    public static void hideBanner2() {
        setBannerShow2(false);
    }

    public static void showBanner2(){
        setBannerShow2(true);
    }

    /**
     * 获取横幅banner信息
     */
    private static void loadBanner() {
        if (null != bannerAd) {
            Log.i(TAG, "加载并banner----> 1000006845");
            // Calls showAd directly; onAdReady then hides the banner unless setBannerShow(true)
            // came first.
            bannerAd.showAd("1000006845");
        }
    }

    /**
     * 获取横幅banner信息
     */
    private static void loadBanner2() {
        if (null != bannerAd2) {
            Log.i(TAG, "加载并banner2----> 1000006845");
            // Uses the same id string as the first banner.
            bannerAd2.showAd("1000006845");
        }
    }

    /**
     * The flag is recorded even when bannerAd is null, and the onAdReady listener reads it later.
     */
    public static void setBannerShow(boolean isShow) {
        mBannerIsShow = isShow;
        if (null != bannerAd) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            bannerAd.setVisibility(isShow);

        }
    }

    public static void setBannerShow2(boolean isShow) {
        mBannerIsShow2 = isShow;
        if (null != bannerAd2) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            bannerAd2.setVisibility(isShow);

        }
    }

    /** 获取最后一次插屏或视频广告展示时间 */
    public static long getLastTime() {
        // Returns 0 until an interstitial or video has shown; canShowInster2 computes its elapsed
        // time from this value.
        return lastTime;
    }

    /**
     * 设置icon广告位
     */
    public static void showIcon() {
        // The icon becomes visible now, or as soon as it loads, because onAdReady reads the flag
        // set here.
        setInfeedShow(true);
    }

    /**
     * 加载并展示icon广告
     */
    public static void loadInfeedAd() {
        if (null != iconfeedAd) {
            Log.i(TAG, "加载并展示贴片----> 1000006274");
            // Loads and shows in one call, like the feeds; visibility then follows mInfeedIsShow.
            iconfeedAd.loadAd("1000006274");
            iconfeedAd.showAd("1000006274");
        }
    }

    public static void setInfeedShow(boolean isShow) {
        // Like the other setters, it records the flag before the null check.
        mInfeedIsShow = isShow;
        if (null != iconfeedAd) {
            Log.i(TAG, "设置infeedicon广告Visibility：" + isShow);
            iconfeedAd.setVisibility(isShow);
        }
    }

    /**
     * 设置关闭icon广告位
     */
    public static void hideIcon() {
        setInfeedShow(false);
    }


    public static void login(Activity activity) {
        // Both results are only logged; no ad logic in this class waits for the login.
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
            }

            @Override
            public void onFailure(String s) {
                // 登录失败
                Log.i(TAG, "login onFailure errMsg=" + s);
            }
        });
    }

    // AD_6：是否展示广告，值为0时返回false
    public static boolean isShowAd() {
        // Any non-zero AD_6 enables ads: with AD_6 = 0 this returns false and exitGame quits
        // without a video. The log says reward videos are exempt, but only exitGame checks this
        // switch here.
        int mSwitch = CustomEvents.getEventSwitch("AD_6");
        Log.i(TAG, "--CustomEvents AD_6: " + mSwitch + " AD_6值为0时，除激励视频以外所有广告关");
        return mSwitch != 0;
    }


    /**
     * 退出游戏
     */
    public static void exitGame(final Activity activity) {
        // AD_5：退出游戏展示激励视频几率（0:不展示 0~100）
        // 随机值 <= AD_5 展示退出游戏激励视频
        Log.i(TAG, "--CustomEvents exitGame");
        // The SDK quit dialog is opened on the UI thread; only onQuit leads to an exit.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // With AD_6 off, the process ends without any video.
                        if (!isShowAd()) {
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                            return;
                        }

                        Log.i(TAG, "--CustomEvents exitGame AD_5退出游戏展示激励视频");

                        int mSwitch = CustomEvents.getEventSwitch("AD_5");
                        Log.i(TAG, "--CustomEvents AD_5: " + mSwitch + " AD_5值为0时，直接退出游戏");

                        // chancef is uniform in [0, 100). Example: with AD_5 = 30, 29.5 and 30.0
                        // show the video and 30.2 does not. AD_5 = 100 always shows it, and AD_5 =
                        // 0 never does because of the mSwitch > 0 guard.
                        double chancef = Math.random() * 100;
                        Log.i(TAG, "--CustomEvents AD_5: " + mSwitch + " 随机值：" + chancef);
                        if (mSwitch > 0 && chancef <= mSwitch) {
                            Log.i(TAG, "--CustomEvents 随机值 <= AD_5 展示退出游戏激励视频");
                            // The game ends whether the video closes or fails, whatever the reward
                            // flag says. If showRewardVideoAd2 accepted another call within the
                            // previous 3 s, this call is dropped and neither callback runs.
                            AdManager.showRewardVideoAd2("1000006859", new RewardCallback() {
                                @Override
                                public void onClose(boolean reward) {
                                    activity.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);

                                    Log.i(TAG, "--CustomEvents onClose 展示退出游戏激励视频");
                                }

                                @Override
                                public void onFail() {
                                    activity.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                    Log.i(TAG, "--CustomEvents 随onFail机值 展示退出游戏激励视频");
                                }
                            });


                        } else {
                            // A chance roll above AD_5 exits at once.
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }

                    // Cancelling the quit dialog leaves the game running with no state changes.
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }


    private static void initTD() {
    }

    /**
     * Empty body: pause and resume calls leave all ad state as it is.
     */
    public static void onPause() {
    }

    public static void onResume() {
    }
}
