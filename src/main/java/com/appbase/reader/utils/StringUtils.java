package com.appbase.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers for the reader module. */
public class StringUtils {

    /** An epoch-millisecond time as "yyyy-MM-dd HH:mm". */
    public static String dateConvert(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
