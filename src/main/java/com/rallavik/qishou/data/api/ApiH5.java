/*
 * Supplies H5 page URLs and payment app scheme prefixes. getMessageH5 reads the token on every
 * call, so for example msgId 42 gives msg_detail.html?token=<current token>&id=42.
 */
package com.rallavik.qishou.data.api;

import com.rallavik.qishou.manager.UserPrefManager;

public class ApiH5 {
    public static final String WX_SCHEME_URL = "weixin://wap/pay?";
    public static final String ALIPAY_SCHEME_URL = "alipays://platformapi/startApp?";
    //关于
    public static final String DUSHUHUI_ABOUT = "http://rider.example/wap/h5/page/agreement.html?type=1";
    //消息详情
    public static String getMessageH5(String msgId) {
        return "http://rider.example/wap/h5/page/msg_detail.html?token=" + UserPrefManager.getToken() + "&id=" + msgId;
    }
}
