/*
 * Builds ShareSDK share parameters for image, bitmap and web-page shares and hands each set to
 * onPlatFormShare. That method turns an int platform code into a platform name, attaches the
 * caller's listener and starts the share. Results reach only the listener passed in, and the class
 * keeps no state of its own.
 */
package com.rallavik.qishou.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rallavik.qishou.R;
import com.rallavik.qishou.app.App;

/**
 * 分享
 */
public class ShareInitUtils {
    /**
     * 分享平台标识：新浪微博
     */
    public static final int SHARE_PLATFORM_CODE_ONE = 1;
    /**
     * 分享平台标识：未指定平台
     */
    public static final int SHARE_PLATFORM_CODE_TWO = 2;
    /**
     * 分享平台标识：微信好友
     */
    public static final int SHARE_PLATFORM_CODE_THREE = 3;
    /**
     * 分享平台标识：微信朋友圈
     */
    public static final int SHARE_PLATFORM_CODE_FOUR = 4;

    /**
     * 分享平台标识：QQ
     */
    public static final int SHARE_PLATFORM_CODE_FIVE = 5;


    /**
     * 分享本地路径图片
     */
    public static void onSharePic(int plat, String imgPath, String title, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(title);
        sp.setImagePath(imgPath);
        // Shares a local file path as SHARE_IMAGE, and the title argument goes in as the share
        // text.
        sp.setShareType(Platform.SHARE_IMAGE);
        onPlatFormShare(sp, plat, listener);
    }

    /**
     * 分享网络图片
     */
    public static void onShareUrlPic(int plat, String imgUrl, String content, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_IMAGE);
        onPlatFormShare(sp, plat, listener);
    }

    /**
     * 分享图片
     */
    public static void onShareBitmapPic(int plat, Bitmap bitmap, String content, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(content);
        // Attaches an in-memory bitmap as image data instead of a path or URL.
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        onPlatFormShare(sp,plat,listener);
    }

    /**
     * 分享文字、图片/url
     */
    public static void onShareContent(int plat, String content, String title, String url, String imgUrl, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        // Without an image URL, the default login icon is decoded from resources through
        // App.getContext and attached as bitmap data, so a web-page share always carries an image.
        if (!imgUrl.equals("")) {
            sp.setImageUrl(imgUrl);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.icon_login_default);
            sp.setImageData(bitmap);
        }
        sp.setShareType(Platform.SHARE_WEBPAGE);

        onPlatFormShare(sp, plat, listener);
    }

    /**
     *
     * @param sp
     * @param platType SHARE_PLATFORM_CODE_ONE 新浪微博
     *                 SHARE_PLATFORM_CODE_TWO 未指定平台
     *                 SHARE_PLATFORM_CODE_THREE 微信好友
     *                 SHARE_PLATFORM_CODE_FOUR 微信朋友圈
     *                 SHARE_PLATFORM_CODE_FIVE QQ

     * @param listener
     */
    public static void onPlatFormShare(Platform.ShareParams sp, int platType, PlatformActionListener listener) {
        // Maps the code to a name: for example, 4 gives WechatMoments.NAME and 5 gives QQ.NAME.
        // Code 2 and any code outside 1 to 5 keep the empty name.
        String platformName = "";
        if (platType == SHARE_PLATFORM_CODE_ONE) {
            platformName = SinaWeibo.NAME;
        } else if (platType == SHARE_PLATFORM_CODE_TWO) {
            // 平台名保持为空
        } else if (platType == SHARE_PLATFORM_CODE_THREE) {
            platformName = Wechat.NAME;
        } else if (platType == SHARE_PLATFORM_CODE_FOUR) {
            platformName = WechatMoments.NAME;
        }else if (platType == SHARE_PLATFORM_CODE_FIVE) {
            platformName = QQ.NAME;
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // No platform for this code (an unspecified or unknown one): the share fails.
        if (platform == null) {
            listener.onError(null, Platform.ACTION_SHARE, new IllegalArgumentException("no share platform for code " + platType));
            return;
        }
        // The listener is attached before share so that the platform's result callbacks reach it.
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }

}
