/*
 * Holds app-wide settings as static fields: fixed constants such as the server base URL, platform
 * strings, keys and database file names, plus a few mutable statics that other code reads and
 * assigns at runtime.
 */
package com.rallavik.qishou.app;

import com.galsatra.baselibs.utils.PhoneUtils;
import com.rallavik.qishou.BuildConfig;

public class AppConfig {

    /* ******************************正式环境********************************************/
    public static boolean DEBUG = "dev".equals(BuildConfig.ENV);

    public static final String LOG_CHANNEL = "DuShuHui-APPNewAndroid";

    /**
     * 服务器基地址
     */
    public static final String BASE_URL = "http://rider.example/api/";
/*************************************************************************/
    /**
     * bugly key[正式服]
     */
    public static final String BUGLY_ID = "";


    public static final String SYSTEM_TYPE = "android";

    public static final String SYSTEM_VERSION = "8.1.0";
    /**
     * 设备ID
     */
    public static final String DEVICE_ID = PhoneUtils.getDeviceId();

    /**
     * Mutable and shared by every reader, and it holds an empty string until something assigns it.
     */
    public static String USER_ID = "";
    //七牛token
    public static String QiNiuToken = "";
    //七牛Url
    public static String QiNiuUrl = "";
    //请求头key
    public static final String HEADER_KEY = "url_name";

    //weixin
    public static final String WX_APPID = "YOUR_WX_APPID";

    //St database
    public static final String DB_NAME = "dushuhui.db";
    //St database
    public static final String DB_DUSHUHUI_MESSAGE = "message.db";
    //search key
    public static final String DB_DUSHUHUI_SEARCH_KEY = "dushuhui_search_key.db";

    /**
     * 当前APP版本号
     */
    public static final String APP_VERSION = "0.0.0";

    public static boolean isSelfCLose = false;

    public static float Setting_Speed = 1.0f;



}
