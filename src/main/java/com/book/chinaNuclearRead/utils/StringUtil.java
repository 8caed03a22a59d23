package com.book.chinaNuclearRead.utils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * True when remote is a higher dotted version than current ("1.0.10" > "1.0.9"). Parts that are
     * not numbers count as 0; a missing part counts as 0.
     */
    public static boolean isNewerVersion(String current, String remote) {
        if (remote == null || remote.trim().isEmpty()) return false;
        if (current == null) current = "";
        String[] a = current.trim().split("\\.");
        String[] b = remote.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? toNumber(a[i]) : 0;
            long y = i < b.length ? toNumber(b[i]) : 0;
            if (y != x) {
                return y > x;
            }
        }
        return false;
    }

    private static long toNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
