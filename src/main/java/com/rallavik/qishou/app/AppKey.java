/*
 * Shared key strings for user info, the upgrade timestamp and several settings, kept as constants
 * so every reader and writer uses the same spelling.
 */
package com.rallavik.qishou.app;

public class AppKey {
    public static final String USER_OBJ = "user_obj"; //用户信息
    public static final String UPGRADE_TIMESTAMP = "timestamp"; //升级时间戳
    public static final String SIGN_SETTING = "SIGN_SETTING"; //立即提现
    public static final String Play_MOBILE_NET = "Play_Mobile_NET"; //移动网播放视频
    public static final String DOWN_MOBILE_NET = "Down_Mobile_NET"; //移动下载视频提示
    public static final String First_Login = "First_Login"; //是否第一次登录
}
