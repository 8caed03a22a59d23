// Stand-in for com.hd.http.util.TextUtils (a relocated HTTP-library helper, not served by any
// registry): isEmpty only.
package com.hd.http.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
