package com.galsatra.baselibs.utils;

/**
 * Lenient number parsing: null, blank or bad text reads as 0.
 */
public class ConverterUtil {

    public static int getInteger(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
