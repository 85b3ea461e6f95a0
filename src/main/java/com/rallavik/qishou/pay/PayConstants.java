/*
 * Integer codes shared by the pay classes: the fail and success results and the Alipay-finished
 * message id.
 */
package com.rallavik.qishou.pay;

public class PayConstants {

    public static final int UI_PAY_FAIL_RESULT = -1;
    public static final int UI_PAY_SUCCESS_RESULT = 0;

    /**
     * SDK 支付通知消息
     */
    public static final int UI_EVENT_ALIPAY_FINISH = 1002;

}
