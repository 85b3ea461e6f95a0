/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk is not served; WeChat Pay is a payment
 * service that isn't rebuilt): a payment request built from the server's prepay fields.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
