/*
 * Permission gate for gallery reads around TakePhoto calls. checkPermission reports GRANTED or
 * starts the system request and returns WAIT; the host passes the answer to
 * onRequestPermissionsResult to get GRANTED or DENIED, then hands that and the held InvokeParam to
 * handlePermissionsResult to run the call or report failure.
 */
package com.galsatra.baselibs.photo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galsatra.baselibs.photo.inter.TakePhoto;
import com.galsatra.baselibs.photo.model.InvokeParam;
import com.galsatra.baselibs.photo.model.TContextWrap;
import com.galsatra.baselibs.photo.model.TImage;
import com.galsatra.baselibs.photo.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Reading the gallery needs the storage (or, from Android 13, the images) permission; a missing
 * one is asked for under request code 2000 and the operation waits for the answer.
 */
public class PermissionManager {

    public static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT
    }

    private static String[] needed() {
        // One permission, chosen by API level: 33 and up read images through READ_MEDIA_IMAGES.
        return new String[]{Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        Activity activity = contextWrap.getActivity();
        for (String permission : needed()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested at the first missing permission; the answer arrives
                // later in the activity's permission callback with REQUEST_CODE.
                ActivityCompat.requestPermissions(activity, needed(), REQUEST_CODE);
                return TPermissionType.WAIT;
            }
        }
        return TPermissionType.GRANTED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An answer for another request, or one with no results, counts as denied, so the held
        // call does not run.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Runs the held-back operation once granted; a denial ends in takeFail.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                // Invoking on the proxy sends the call through its handler again, so the
                // InvokeListener is asked once more before the real method runs; an exception from
                // that call ends in takeFail with an empty result.
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(new TResult(new ArrayList<TImage>()), e.getMessage());
            }
        } else {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有读取图片的权限");
        }
    }
}
