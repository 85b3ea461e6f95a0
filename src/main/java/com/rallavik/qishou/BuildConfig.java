package com.rallavik.qishou;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.tianmeiyi.waimai.qishou";
  public static final String BASE_API = "/api/";
  public static final String BASE_H5 = "/wap/";
  public static final String BASE_URL = "http://api.example";
  public static final String APPKEY = "YOUR_APP_KEY";
  public static final String user_type = "2";
  public static final String client_type = "1";
  public static final String ENV = "prod";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "apprelease";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
}
