/*
 * Holds shared static values for the plugin code: string identifiers and keys, numeric codes for
 * network type, night mode, plugin install mode and book kind, and two host slots. Most are
 * compile-time constants; the non-final ones get their values when the class initializes, and the
 * two host slots start null.
 */
package com.dalralia.plug.utils;

import android.content.res.Resources;

import com.dalralia.plug.PlugSettings;

public class Constants {

	public static String CUSTOMER_ID = "122039";
	public static int TOOL_VERSIOON = PlugSettings.TOOL_VERSION;

	/**
	 * Built once during class initialization from CUSTOMER_ID, so reassigning CUSTOMER_ID later
	 * does not change this value.
	 */
	public static String HOST_PACKAGE_NAME = "com.torbedor.pluginreader.channel" + CUSTOMER_ID;
	public static final int NETWORK_TYPE_OFFICIAL = 350;
	public static final int NETWORK_TYPE_FANZHENG = 351;
	public static final int NETWORK_TYPE_HUIDU = 352;

	public static final String PLUG_PROCESS_NAME = "com.torbedor.plugin.process";
	public static final String KEY_ACTION = "key_action";
	public static final String TAG_PLUGIN = "iReaderPro-plugin";
	/**
	 * SchemeUtil documents these three as the values for its nightmode query parameter.
	 */
	public static final int TYPE_NIGHT_MODE_DEFAULT = 100;
	public static final int TYPE_NIGHT_MODE_NIGHT = 101;
	public static final int TYPE_NIGHT_MODE_DAY = 102;
	public static final String TAG_SDK = "iReaderPro-SDK";
	public static final String PACKAGE_NAME_ACCELERATE_SERVICE = "com.torbedor.iReader.out.AccelerateService";
	public static final String PACKAGE_NAME_ACTIVITY_BOOKSHELF = "com.vellelor.iReader.ui.activity.WelcomeActivity";
	public static final String PATH_PLUGIN_SERVICE = "com.torbedor.iReader.out.PluginService";
	/**
	 * Both stay null until something assigns them, so readers must check before use.
	 */
	public static Resources HOST_RESOURCES = null;
	public static ClassLoader HOST_CLASSLOADER = null;
	public static final String TEST_URL_ADDRESS = "http://test.example/zyfm/u/p/book.php?rgt=7&pk=4B4&key=YOUR_KEY";
	public static final String KEY_BOOK_HAS_UPDATE = "KEY_BOOK_HAS_UPDATE";
	public static final int TYPE_PLUGIN_INSTALL_AND_UPDATE = 300;
	public static final int TYPE_PLUGIN_INSTALL_ONLY = 301;
	public static final int TYPE_PLUGIN_UPDATE_ONLY = 302;

	// 书籍类型
	public static final int BOOKTYPE_NET = 13;
	public static final int BOOKTYPE_CARTOON = 0x1111;
}
