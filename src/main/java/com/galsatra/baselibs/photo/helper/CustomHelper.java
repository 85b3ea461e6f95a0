/*
 * Holds only the pick limit; the activity passed to of is not kept. btnPickBySelect hands that
 * limit to the given TakePhoto's multiple pick.
 */
package com.galsatra.baselibs.photo.helper;

import android.app.Activity;

import com.galsatra.baselibs.photo.inter.TakePhoto;

/**
 * Starts a gallery pick of up to limit images.
 */
public class CustomHelper {

    private final int limit;

    private CustomHelper(int limit) {
        this.limit = limit;
    }

    public static CustomHelper of(Activity activity, int limit) {
        return new CustomHelper(limit);
    }

    public void btnPickBySelect(TakePhoto takePhoto) {
        takePhoto.onPickMultiple(limit);
    }
}
