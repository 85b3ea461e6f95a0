/*
 * Plain stand-in for ShareSDK's WeChat friends platform (cn.sharesdk is not served; sign-in and share are
 * services that aren't rebuilt): see Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
