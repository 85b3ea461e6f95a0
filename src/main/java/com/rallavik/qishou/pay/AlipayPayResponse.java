package com.rallavik.qishou.pay;

/**
 * The server's answer to an Alipay payment request: code "NetPaying" and pay_type 13 carry the
 * signed order string for the Alipay SDK in alipay_param.
 */
public class AlipayPayResponse {

    private String code;
    private int pay_type;
    private String alipay_param;

    public String getCode() {
        return code;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getAlipay_param() {
        return alipay_param;
    }
}
