/*
 * Plain stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk is not served; sign-in and share are
 * services that aren't rebuilt): see Platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
