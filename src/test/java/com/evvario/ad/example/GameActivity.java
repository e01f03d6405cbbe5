/*
 * Hands itself to AdManager.init when created, passes resume and pause on to AdManager, and sends
 * the back key to AdManager.exitGame.
 */
package com.evvario.ad.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;

/**
 * Stands in for the game's own Activity, doing the host's part and no more.
 */
public class GameActivity extends Activity {
    private final static String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init results go only to the log, where the tests count them.
        AdManager.init(this, new AdCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "AdManager init onSuccess");
            }

            @Override
            public void showAdFail() {
                Log.i(TAG, "AdManager init showAdFail");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the activity itself;
        // closing is left to the quit path that exitGame opens.
        AdManager.exitGame(this);
    }
}
