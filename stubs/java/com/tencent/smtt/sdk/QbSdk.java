/*
 * Plain stand-in for Tencent X5 (com.tencent.smtt is not served; X5 is a browser engine): the
 * environment set-up the app starts. No X5 core is loaded, so the view init reports false and the
 * system web view is what the app gets.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
