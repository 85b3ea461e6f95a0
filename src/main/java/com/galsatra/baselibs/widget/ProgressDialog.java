/*
 * Wraps the platform ProgressDialog in one static slot shared by all callers.
 */
package com.galsatra.baselibs.widget;

import android.content.Context;

/**
 * One loading dialog at a time, shown over the given activity.
 */
public class ProgressDialog {

    private static android.app.ProgressDialog dialog;

    public static void showProgress(Context context) {
        showProgress(context, "加载中...");
    }

    public static void showProgress(Context context, String msg) {
        // Closes any earlier dialog first, so only one stays open.
        dismissProgress();
        dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(msg);
        // The back key may close it; a tap outside may not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so a later dismiss does nothing.
        dialog = null;
    }
}
