/*
 * Stand-in for the outside ad SDK (com.hn.union), which no registry serves: why an ad failed.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final String mMessage;

    public HNAdError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HNAdError: " + mMessage;
    }
}
