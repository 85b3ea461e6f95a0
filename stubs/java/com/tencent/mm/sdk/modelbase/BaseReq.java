/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk is not served; WeChat Pay is a payment
 * service that isn't rebuilt): the base of the requests sent to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
