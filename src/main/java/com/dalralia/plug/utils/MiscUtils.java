/*
 * Small, independent static helpers for dates, string keys, call throttling, file reading and
 * Android version checks. None keeps state except the throttle, which stores the time of its last
 * call in a static field so that each call affects the next.
 */
package com.dalralia.plug.utils;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

public class MiscUtils {
	/**
	 * Formats the local date as yyyyMMdd and parses it. The eight-digit value fits an int, and
	 * later days always give larger numbers.
	 */
	public static int getTodayDate() {
		String time = DateFormat.format("yyyyMMdd", new Date()).toString();
		return Integer.parseInt(time);
	}

	/**
	 * 将书籍数据的0-9 的数字映射成字母 A - J
	 */
	public static String mapDigitsToLetters(String src) {
		if (TextUtils.isEmpty(src))
			return "";

		int len = src.length();
		StringBuilder builder = new StringBuilder(len);
		for (int i = 0; i < len; ++i) {
			char charAt = src.charAt(i);
			if (charAt >= '0' && charAt <= '9') {
				// Digits 0 to 9 have character codes 48 to 57, so adding 17 gives 65 to 74, which
				// is 'A' to 'J'. For example, "a0b9" becomes "aAbJ".
				builder.append((char)(charAt + 17));
			} else {
				builder.append(charAt);
			}
		}
		return builder.toString();
	}

	public static String joinKey(String prefix, String domain, String postfix) {
		if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(domain))
			return null;

		// Only prefix and domain are trimmed. A null postfix is written out as the text "null", so
		// " x", "y", null gives "x_y_null".
		return prefix.trim() + "_" + domain.trim() + "_" + postfix;
	}

	private static long lastThrottleTime = -1;
	/**
	 * True only when the previous call was more than 0 and less than waitThrottleTime milliseconds
	 * ago. Every call restarts the window whatever it returns, so calls spaced 400 ms apart with a
	 * 500 ms wait keep returning true.
	 */
	public static boolean isCalledWithin(long waitThrottleTime) {
		boolean called = (System.currentTimeMillis() - lastThrottleTime > 0
				&& System.currentTimeMillis() - lastThrottleTime < waitThrottleTime);
		lastThrottleTime = System.currentTimeMillis();
		return called;
	}

	public static String readFileAsString(String file) {
		String str = null;
		try {
			File f = new File(file);
			if (!f.exists())
				return null;

			FileInputStream fis = new FileInputStream(f);
			try {
				byte[] buffer = new byte[1024];
				int len = -1;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Reads in chunks of up to 1024 bytes until read returns -1 at the end of the
				// file.
				while ((len = fis.read(buffer, 0, 1024)) > 0) {
					baos.write(buffer, 0, len);
				}
				// An empty file leaves str null, just as a missing file or any caught exception
				// does, so callers cannot tell these cases apart.
				if (baos.size() > 0) {
					str = new String(baos.toByteArray(), "UTF-8");
				}
			} finally {
				fis.close();
			}
			return str;
		} catch (Exception e) {// ignore exception
		}
		return str;
	}

	public static boolean isIcsOrLater() {
		return Build.VERSION.SDK_INT >= 14;
	}

	public static boolean isMarshmallowOrLater() {
		return Build.VERSION.SDK_INT >= 23;
	}

}
