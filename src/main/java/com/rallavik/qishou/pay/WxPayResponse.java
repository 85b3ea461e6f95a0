package com.rallavik.qishou.pay;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a WeChat payment request: code "NetPaying" and pay_type 11 carry the
 * prepay fields for the WeChat SDK in payInfo.
 */
public class WxPayResponse {

    private String code;
    private int pay_type;
    private PayInfoBean payInfo;

    public String getCode() {
        return code;
    }

    public int getPay_type() {
        return pay_type;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public static class PayInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
