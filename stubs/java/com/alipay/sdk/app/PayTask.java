/*
 * Plain stand-in for the Alipay SDK (com.alipay.sdk is not served; Alipay is a payment service that
 * isn't rebuilt). payV2 returns the result map Alipay would return; it answers UNPAID: by default
 * resultStatus "6001" (the user cancelled). The answer comes from the static hook `answer`; only
 * test code may replace it (e.g. with one returning resultStatus "9000") to simulate a paid order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Decides Alipay's result map (key "resultStatus": "9000" paid) for an order string. */
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    /** The user cancels in Alipay. Replaceable by tests only. */
    public static volatile Answer answer = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "user cancelled");
        result.put("result", "");
        return result;
    };

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return answer.pay(orderInfo);
    }
}
