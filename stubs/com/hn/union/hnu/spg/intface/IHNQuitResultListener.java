/*
 * Stand-in for the outside account SDK (com.hn.union), which no registry serves: the quit
 * dialog's answer.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
