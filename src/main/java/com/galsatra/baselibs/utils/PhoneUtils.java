package com.galsatra.baselibs.utils;

import android.provider.Settings;

import com.galsatra.baselibs.app.BaseApplication;

public class PhoneUtils {

    /**
     * The device's Android id, which needs no permission; "" before the application exists.
     */
    public static String getDeviceId() {
        if (BaseApplication.getContext() == null) {
            return "";
        }
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
