package com.rallavik.qishou.utils;

import android.graphics.Bitmap;

import com.rallavik.qishou.app.App;

import java.io.File;
import java.io.FileOutputStream;

public class SDPathUtils {

    /**
     * Saves the bitmap as name.jpg in the app's cache; null when it can't be written.
     */
    public static File saveBitmapReturnFile(Bitmap bitmap, String name) {
        File file = new File(App.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
