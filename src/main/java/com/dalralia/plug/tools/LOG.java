package com.dalralia.plug.tools;

import android.util.Log;

public class LOG {
	/**
	 * Mutable switch, false by default. While it is false, all LOG and SdkLog output is silenced.
	 */
	public static boolean DEBUG = false;
	public static final String TAG = "iReaderPro-plugin";

	public static void d(String string) {
		d(TAG, string);
	}

	/**
	 * Send a {@link android.util.Log#DEBUG} log message.
	 *
	 * @param tag Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public static void d(String tag, String msg) {
		if (DEBUG)
			Log.d(tag, msg);
	}

	public static void e(String string) {
		e(TAG, string);
	}
	
	public static void e(String tag, String string) {
		if (DEBUG)
			Log.e(tag, string);
	}
}
