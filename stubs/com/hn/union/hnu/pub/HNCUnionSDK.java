/*
 * Stand-in for the outside account SDK (com.hn.union), which no registry serves. The remote
 * switches come from the JSON file that the system property hn.customData names (by default
 * stubs/custom-data.json); sign-in always succeeds; quit asks in a plain AlertDialog. Answers
 * are posted on the main looper, as from a network SDK.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the switch file at once on the calling thread, so only the answer waits for the main
 * looper; any IOException, including a missing file, becomes onFail with the path, and only quit
 * uses its activity argument.
 */
public class HNCUnionSDK {
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        final String path = System.getProperty("hn.customData", "stubs/custom-data.json");
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            text = null;
        }
        final String data = text;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != data) {
                    listener.onSuccess(data);
                } else {
                    listener.onFail("custom data can't be read from " + path);
                }
            }
        });
    }

    public static void login(Activity activity, final IHNELoginResultListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new UserInfo());
            }
        });
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setCancelable(false)
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
