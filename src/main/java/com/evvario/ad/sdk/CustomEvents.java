/*
 * Keeps the remote ad switches as one static JSON object, which each readable initCustomEvents
 * call replaces whole and getEventSwitch reads key by key.
 */
package com.evvario.ad.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程广告开关（AD_1 ... AD_6），parsed from the JSON object that requestCustomData returns.
 */
public class CustomEvents {
    private final static String TAG = "AdsManager-xNative";

    /**
     * Empty until data arrives, so before then every switch reads its default.
     */
    private static JSONObject mEvents = new JSONObject();

    public static void initCustomEvents(String data) {
        try {
            mEvents = new JSONObject(data);
        } catch (JSONException e) {
            // Data that is not JSON leaves the switches as they were.
            Log.i(TAG, "initCustomEvents not JSON: " + e.getMessage());
        }
    }

    /**
     * A number or a numeric string. An absent key gives the default: 30 s for the AD_4 cool-down,
     * 0 for the rest.
     */
    public static int getEventSwitch(String key) {
        // optInt also turns a numeric string such as "10" into 10; a value that is not a number
        // gives the default.
        return mEvents.optInt(key, "AD_4".equals(key) ? 30 : 0);
    }
}
