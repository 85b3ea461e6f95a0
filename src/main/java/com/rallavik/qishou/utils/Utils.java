package com.rallavik.qishou.utils;

import android.content.Context;
import android.os.SystemClock;

public class Utils {

    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Time of the last allowed click; it starts a full delay in the past so the first click passes.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * Returns true when the click may go ahead, i.e. at least 500 ms after the last allowed click.
     * A rejected click does not move the window.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Null, empty and blank strings count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
