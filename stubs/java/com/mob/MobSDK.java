/*
 * Plain stand-in for MobSDK (com.mob is not served; it is a sign-in and share service).
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
