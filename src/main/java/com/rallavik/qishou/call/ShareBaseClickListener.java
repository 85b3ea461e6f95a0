/*
 * Callback with one method for each share target or action offered.
 */
package com.rallavik.qishou.call;

public interface ShareBaseClickListener {
    void QQ();
    void sharePic();
    void wxmonent();
    void wxchat();
    void sinaWeibo();
    void down();
}
