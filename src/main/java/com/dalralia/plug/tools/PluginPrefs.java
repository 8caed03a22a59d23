/*
 * Static boolean and int accessors over one private SharedPreferences file; a null context makes
 * reads return the default and writes do nothing.
 */
package com.dalralia.plug.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PluginPrefs {
	public static final String prefsName = "com.torbedor.iReaderPlugSdk";

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences prefs = getPrefs(context);
		if (prefs != null) {
			return prefs.getBoolean(key, defValue);
		}
		return defValue;
	}

	public static SharedPreferences getPrefs(Context context) {
		return openPrefs(context, false);
	}

	/**
	 * Returns null only for a null context; reads and edits open the same named file in private
	 * mode.
	 */
	public static SharedPreferences openPrefs(Context context, boolean isForEdit) {
		if (context == null) {
			return null;
		}
		return context.getSharedPreferences(PluginPrefs.prefsName, Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences prefs = openPrefs(context, false);
		if (prefs == null) {
			return null;
		}
		return prefs.edit();
	}

	public static void putBoolean(Context context, String key, boolean val) {
		SharedPreferences.Editor editor = getEditor(context);
		if (editor != null) {
			editor.putBoolean(key, val);
			// commit writes synchronously and blocks the calling thread until the value is on
			// disk.
			editor.commit();
		}
	}

	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences prefs = getPrefs(context);
		if (prefs != null) {
			return prefs.getInt(key, defValue);
		}
		return defValue;
	}

	public static void putInt(Context context, String key, int val) {
		SharedPreferences.Editor editor = getEditor(context);
		if (editor != null) {
			editor.putInt(key, val);
			editor.commit();
		}
	}
}
