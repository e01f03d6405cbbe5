/*
 * Stand-in for the outside ad SDK (com.hn.union), which no registry serves: the answer to a
 * request for the remote switches.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String msg);
}
