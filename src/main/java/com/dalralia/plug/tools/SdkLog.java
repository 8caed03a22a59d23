/*
 * Logs under a fixed SDK tag or a given tag, and only while LOG.DEBUG is true, so one flag
 * controls both loggers.
 */
package com.dalralia.plug.tools;

import android.util.Log;

/**
 * SDK中的log输出
 */
public class SdkLog {
	private static final String sdkTag = "iReaderPro-SDK";

	public static void debug(String msg) {
		debugTagged(sdkTag, msg);
	}

	public static void error(String msg) {
		errorTagged(sdkTag, msg);
	}

	public static void debugTagged(String Tag, String msg) {
		if (LOG.DEBUG)
			Log.d(Tag, msg);
	}

	public static void errorTagged(String Tag, String msg) {
		if (LOG.DEBUG)
			Log.e(Tag, msg);
	}
}
