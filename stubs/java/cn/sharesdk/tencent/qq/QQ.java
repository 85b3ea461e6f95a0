/*
 * Plain stand-in for ShareSDK's QQ platform (cn.sharesdk is not served; sign-in and share are
 * services that aren't rebuilt): see Platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
