/*
 * Callback that AdManager.init and AdManager.showNative report their results through.
 */
package com.evvario.ad.sdk;

/**
 * 广告回调：init 的远程开关结果，以及信息流广告展示失败
 */
public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}
