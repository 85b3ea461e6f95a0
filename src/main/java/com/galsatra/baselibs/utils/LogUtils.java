/*
 * Static switch over Log.d and Log.e; the one-argument forms use the tag set by init, and
 * String.valueOf makes a null message log as null.
 */
package com.galsatra.baselibs.utils;

import android.util.Log;

/**
 * Logcat lines under one tag, written only when debug is on.
 */
public class LogUtils {

    private static String tag = "LogUtils";
    /**
     * Off until init is called, so nothing logs by default.
     */
    private static boolean debug = false;

    public static void init(String logTag, boolean isDebug) {
        tag = logTag;
        debug = isDebug;
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String logTag, String msg) {
        if (debug) {
            Log.d(logTag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static void e(String logTag, String msg) {
        if (debug) {
            Log.e(logTag, String.valueOf(msg));
        }
    }
}
