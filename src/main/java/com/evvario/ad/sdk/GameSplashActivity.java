/*
 * Loads the splash ad as soon as the activity is created, shows it from onAdReady, and finishes
 * the activity when the ad is dismissed or fails, so the game's own screen comes back; the other
 * events are only logged.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * 开屏广告页：shows the splash ad once it is ready, and closes when it ends or fails.
 */
public class GameSplashActivity extends Activity {
    private final static String TAG = "AdsManager-xNative";
    private final static String SPLASH_ID = "1000006846";  // 开屏广告位

    private HNAd splashAd;  // 开屏广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reads splashAd, which is assigned before loadAd is called, so every event
        // that the load causes finds the field set.
        splashAd = new HNAd(this, new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "splash onAdFailed: " + hnAdError.toString());
                // Any failure, whether at load or at show, closes the page at once.
                finish();
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
                // Because the show is asked for only from here, it always comes after a successful
                // load.
                splashAd.showAd(SPLASH_ID);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
                finish();
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        }, HNAdType.SPLASH);
        Log.i(TAG, "加载开屏广告----> " + SPLASH_ID);
        splashAd.loadAd(SPLASH_ID);
    }
}
