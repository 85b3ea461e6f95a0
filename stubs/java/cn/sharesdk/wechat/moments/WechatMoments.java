/*
 * Plain stand-in for ShareSDK's WeChat moments platform (cn.sharesdk is not served; sign-in and share are
 * services that aren't rebuilt): see Platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
