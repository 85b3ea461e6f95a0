/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk is not served; WeChat Pay is a payment
 * service that isn't rebuilt). It answers as a device with WeChat installed, so the app's flow
 * reaches sendReq, and every payment ends UNPAID: sendReq calls the app back as WeChat would, by
 * starting its callback activity (pay.ZooerWechatPaymentActivity) with the response in the intent,
 * and handleIntent hands that response to the handler's onResp. The response's errCode comes from
 * the static hook `answer`, which by default says the user cancelled (-2). Only test code may
 * replace it (e.g. `WXAPIFactory.answer = req -> 0;`) to simulate a paid order.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    /** Decides WeChat's errCode for a request (0 paid, negative not paid). */
    public interface Answer {
        int errCode(BaseReq req);
    }

    /** The user cancels in WeChat. Replaceable by tests only. */
    public static volatile Answer answer = req -> -2;

    /** The app's activity that receives WeChat's payment callback. */
    public static final String CALLBACK_ACTIVITY = "com.rallavik.qishou.pay.ZooerWechatPaymentActivity";
    static final String EXTRA_ERR_CODE = "wxstandin.errCode";
    static final String EXTRA_ERR_STR = "wxstandin.errStr";
    static final String EXTRA_TRANSACTION = "wxstandin.transaction";
    static final String EXTRA_PREPAY_ID = "wxstandin.prepayId";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static class WXApi implements IWXAPI {
        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0x22000001;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            int code = answer.errCode(req);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, CALLBACK_ACTIVITY));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_ERR_CODE, code);
            intent.putExtra(EXTRA_ERR_STR, code == 0 ? "" : code == -2 ? "user cancelled" : "payment failed");
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
