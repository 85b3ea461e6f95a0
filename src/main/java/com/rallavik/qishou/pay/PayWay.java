package com.rallavik.qishou.pay;

/**
 * 支付方式
 **/
public enum PayWay {
	/**
	 * 微信支付
	 */
	WECHAT_PAY,

    /**
     * 支付宝支付
     */
    AL_PAY,
    /**全程卡支付
     * */
    ALLCARD_PAY;


}
