/*
 * An event posted on the default EventBus that carries the payment method and a PayConstants
 * result code.
 */
package com.rallavik.qishou.pay;

public class PayEventMessage {

    public PayWay payWay;
    public int code;

    public PayEventMessage(PayWay payWay, int code) {
        this.payWay = payWay;
        this.code = code;
    }
}
