/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk is not served; WeChat Pay is a payment
 * service that isn't rebuilt): the base of WeChat's answers. errCode 0 is success, negative codes
 * are errors (-2: the user cancelled).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
