/*
 * Offers a phone number for dialing. call asks the user to confirm in a dialog that shows the
 * number, and its positive button hands off to tocall, which opens the system dialer with a tel:
 * URI filled in instead of placing the call itself.
 */
package com.rallavik.qishou.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class CallUtils {

    /**
     * 拨打电话
     */
    public static void call(final String mobile, final Context context) {
        // A null or empty number returns before any dialog is built.
        if (TextUtils.isEmpty(mobile))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(mobile)) {
            builder.setMessage("拨打电话\n" + mobile);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tocall(mobile, context);
            }
        }).setNegativeButton("取消", null)
                .show();
    }


    public static void tocall(String mobile, Context context) {
        if (TextUtils.isEmpty(mobile))
            return;
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still presses
        // call, so no call permission is involved.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }
}
