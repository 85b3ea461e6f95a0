package com.rallavik.qishou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * All timestamps are unix seconds, shown in the device's time zone.
 */
public class TimeUtils {

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * 2019-06-12 08:30
     */
    public static String timeFormart(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 08:30
     */
    public static String timeFormart_h(long seconds) {
        return format(seconds, "HH:mm");
    }

    /**
     * 06月12日
     */
    public static String timeFormart_month_day(long seconds) {
        return format(seconds, "MM月dd日");
    }

    /**
     * "yyyy-MM-dd" to the unix seconds of that day's midnight; 0 when the text does not parse.
     */
    public static long dateToStamp(String date) {
        if (date == null) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date.trim());
            return d.getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
