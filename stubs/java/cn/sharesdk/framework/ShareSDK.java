/*
 * Plain stand-in for ShareSDK (cn.sharesdk is not served; sign-in and share are services that
 * aren't rebuilt): hands out one shared Platform object per known platform name, null for an
 * unknown name.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
