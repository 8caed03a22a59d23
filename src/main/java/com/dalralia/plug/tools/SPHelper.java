/*
 * Singleton wrapper that caches one SharedPreferences and one Editor, taken from the first context
 * it is given. Every accessor is synchronized on the instance, so the shared editor is never used
 * by two threads through this class at the same time.
 */
package com.dalralia.plug.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 极简版SharedPreferences操作类
 */
public class SPHelper {

	private static final SPHelper instance = new SPHelper();
	public static SPHelper getInstance() {
		return instance;
	}
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	/**
	 * Only the first call's context opens the file; later contexts are ignored, and a null context
	 * on that first call throws.
	 */
	private void initEditor(Context context) {
		if(prefs == null) {
			prefs = context.getSharedPreferences(SPHelper.prefsName, Context.MODE_PRIVATE);
			editor = prefs.edit();
		}
	}
	
	public synchronized float getFloat(Context context, String key, float defValue) {
		initEditor(context);
		return prefs.getFloat(key, defValue);
	}

	public synchronized int getInt(Context context, String key, int defValue) {
		initEditor(context);
		return prefs.getInt(key, defValue);
	}

	public synchronized long getLong(Context context, String key, long defValue) {
		initEditor(context);
		return prefs.getLong(key, defValue);
	}

	public synchronized String getString(Context context, String key, String defValue) {
		initEditor(context);
		return prefs.getString(key, defValue);
	}

	public synchronized boolean getBoolean(Context context, String key, boolean defValue) {
		initEditor(context);
		return prefs.getBoolean(key, defValue);
	}

	public synchronized void putFloat(Context context, String key, float value) {
		initEditor(context);
		editor.putFloat(key, value);
		// Each put commits at once, so a series of puts writes to disk once per value.
		editor.commit();
	}

	public synchronized void putInt(Context context, String key, int value) {
		initEditor(context);
		editor.putInt(key, value);
		editor.commit();
	}

	public synchronized void putLong(Context context, String key, long value) {
		initEditor(context);
		editor.putLong(key, value);
		editor.commit();
	}

	public synchronized void putString(Context context, String key, String value) {
		initEditor(context);
		editor.putString(key, value);
		editor.commit();
	}

	public synchronized void putBoolean(Context context, String key, boolean value) {
		initEditor(context);
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * A different file from the one PluginPrefs uses, so values stored through one class are not
	 * visible through the other.
	 */
	public static final String prefsName = "com.zyreader.SPHelperSimple";
}
