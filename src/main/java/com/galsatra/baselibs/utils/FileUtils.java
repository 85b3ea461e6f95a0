/*
 * Deletes a cache subfolder together with everything inside it.
 */
package com.galsatra.baselibs.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the named folder of the app's cache.
     */
    public static void cleanCache(Context context, String dirName) {
        delete(new File(context.getCacheDir(), dirName));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain or missing file, which ends the recursion; children
        // go first because File.delete removes only empty directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
