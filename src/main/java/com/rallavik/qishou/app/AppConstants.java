/*
 * Builds the cache data path once, at class load, as the cache directory followed by a data
 * subdirectory, so the application context must already exist.
 */
package com.rallavik.qishou.app;

import com.galsatra.baselibs.app.BaseApplication;

import java.io.File;

public class AppConstants {

    /**
     * 当前工程的缓存路径(包含数据子目录的父目录
     */
    public static final String PATH_DATA = BaseApplication.getContext()
            .getCacheDir().getAbsolutePath() + File.separator + "data";

}
