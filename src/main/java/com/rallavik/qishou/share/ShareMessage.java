package com.rallavik.qishou.share;

/**
 * A copy of a handler Message's what/arg1/obj, kept after the Message is recycled (AuthLogin).
 */
public class ShareMessage {
    public int what;
    public int arg1;
    public Object obj;
}
