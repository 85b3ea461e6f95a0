/*
 * Shows toasts from the application context kept by BaseApplication, so no activity is needed; its
 * onCreate must have run first.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

import com.galsatra.baselibs.app.BaseApplication;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
