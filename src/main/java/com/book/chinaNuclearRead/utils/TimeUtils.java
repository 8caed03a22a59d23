package com.book.chinaNuclearRead.utils;

import java.util.Locale;

/**
 * Duration formatting.
 */
public class TimeUtils {

    /** Seconds as mm:ss, or HH:mm:ss from one hour up. */
    public static String s2String(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
