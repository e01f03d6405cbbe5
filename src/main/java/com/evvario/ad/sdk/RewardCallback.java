/*
 * Callback for AdManager's reward videos; onFail comes when a requested video is not ready.
 */
package com.evvario.ad.sdk;

/**
 * 激励视频回调：reward tells whether the video was watched to the end.
 */
public interface RewardCallback {
    void onClose(boolean reward);

    void onFail();
}
