/*
 * Shows the in-game icon ad and then loads the infeed ad through AdManager, unless
 * AdManager.isShowAd reports ads switched off, in which case it only logs and returns.
 */
package com.evvario.ad;

import android.util.Log;

import com.evvario.ad.sdk.AdManager;

public class AdInterface {
    private final static String TAG = "AdsManager-xNative";

    /**
     * 再次请求游戏内icon广告，45 s after the icon ad failed or was dismissed.
     */
    public static void showInGameIconAd() {
        // AD_6值为0时，除激励视频以外所有广告关
        if (!AdManager.isShowAd()) {
            Log.i(TAG, "showInGameIconAd: ads are off");
            return;
        }
        AdManager.showIcon();
        AdManager.loadInfeedAd();
    }
}
