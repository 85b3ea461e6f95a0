/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk is not served; WeChat Pay is a payment
 * service that isn't rebuilt): receives what IWXAPI.handleIntent reads from WeChat's callback.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
