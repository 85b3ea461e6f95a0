package com.galsatra.baselibs.photo.uitl;

import android.os.Environment;

import java.io.File;

public class TConstant {

    /**
     * Where the camera writes its photo, and where a crop is written.
     */
    public static File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    public static File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
}
