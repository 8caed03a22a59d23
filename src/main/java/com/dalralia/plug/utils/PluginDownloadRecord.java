/*
 * Persists plugin update info and a daily download counter as JSON strings in SpTmpCache. Each
 * plugin prefix has its own entry holding the saved version and whether a diff package was used. A
 * single shared entry holds the date and how many downloads have happened on it.
 * incrementDownloadTimes writes the counter that isDownloadTimesOver compares with
 * ZYReaderPluginApi.mPluginDownloadMaxTimes, and only a count recorded today is compared. Stored
 * text that fails to parse is printed and treated as absent, so every reader falls back to its
 * default.
 */
package com.dalralia.plug.utils;

import com.dalralia.plug.api.ZYReaderPluginApi;
import com.dalralia.plug.tools.LOG;
import com.dalralia.plug.tools.SpTmpCache;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDownloadRecord {

	private static final String UPDATE_SUFFIX = "_update";
	private static final String KEY_VERSION = "version";
	private static final String KEY_DATE = "date";
	private static final String KEY_TIMES = "times";
	private static final String DOWNLOAD_INFO_KEY = "download_info";
	private static final String KEY_IS_DIFF = "is_diff";


	/**
	 * 获取之前保存的插件版本号
	 * @param prefix 插件前缀
	 * @return int
	 */
	public static int getSavedVersion(String prefix) {
		// The per-plugin key is the prefix plus "_update"; for example, "abc" becomes
		// "abc_update". The same key is used by saveVersionInfo and isSavedDiff.
		String saves = SpTmpCache.getInstance().load(buildUpdateKey(prefix));

		JSONObject json = null;
		try {
			json = new JSONObject(saves);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A record that can't be parsed, or one with no version key, gives 0.
		return json != null ? json.optInt(KEY_VERSION, 0) : 0;
	}


	/**
	 * 保存新插件版本号
	 * @param prefix     插件前缀
	 * @param version    版本号
	 * @param isDiff     是否下载差分包
	 */
	public static void saveVersionInfo(String prefix, int version, boolean isDiff) {
		// Each save replaces the whole entry, so version and is_diff are always written together.
		JSONObject json = new JSONObject();
		try {
			json.put(KEY_VERSION, version);
			json.put(KEY_IS_DIFF, isDiff);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String key = buildUpdateKey(prefix);
		SpTmpCache.getInstance().save(key, json.toString());
	}

	/**
	 * 插件一天的下载次数有上限。若下载次数已经达到设定的值，返回true
	 * @return       是否达到最大下载次数
	 */
	public static boolean isDownloadTimesOver() {
		String infos = SpTmpCache.getInstance().load(DOWNLOAD_INFO_KEY);
		JSONObject json = null;
		try {
			json = new JSONObject(infos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With no readable record, the daily limit counts as not reached.
		if (json == null) {
			return false;
		}

		int curDate = MiscUtils.getTodayDate();
		int savedDate = json.optInt(KEY_DATE, 0);
		LOG.d("plugin2 isPluginDownloadTimesOver curDate: " + curDate + " savedDate: " + savedDate);

		// A record from another day means nothing has been downloaded today. On the same day,
		// times 5 with a maximum of 5 gives true, and times 4 gives false.
		if (savedDate == curDate) { // 同一天
			int times = json.optInt(KEY_TIMES, 0);
			LOG.d("plugin2 isPluginDownloadTimesOver times: " + times + " max: " + ZYReaderPluginApi.mPluginDownloadMaxTimes);

			return times >= ZYReaderPluginApi.mPluginDownloadMaxTimes;
		}
		return false;
	}

	/**
	 * 插件每天的下载次数有上限。此方法将累积已下载次数并保存，
	 * 或者在日期已经更新时，重置次数。
	 */
	public static void incrementDownloadTimes() {
		String infos = SpTmpCache.getInstance().load(DOWNLOAD_INFO_KEY);

		JSONObject json = null;
		try {
			json = new JSONObject(infos);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (json == null) {
			json = new JSONObject();
		}

		int curDate = MiscUtils.getTodayDate();
		int times;
		// A record from an earlier day with times 7 is reset to 1, counting the current download.
		// A same-day record with times 2 becomes 3.
		if (json.optInt(KEY_DATE, 0) != curDate) { // 新的一天
			times = 1;
		} else {
			times = json.optInt(KEY_TIMES, 0) + 1;
		}

		try {
			json.put(KEY_DATE, curDate);
			json.put(KEY_TIMES, times);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The parsed object is written back, so any keys other than date and times are kept.
		SpTmpCache.getInstance().save(DOWNLOAD_INFO_KEY, json.toString());
		LOG.d("iReaderPro-plugin", "pluginDownloadTimesAdd curDate: " + curDate + " times: " + times);
	}

	public static boolean isSavedDiff(String prefix) {
		String saves = SpTmpCache.getInstance().load(buildUpdateKey(prefix));

		JSONObject json = null;
		try {
			json = new JSONObject(saves);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A missing key or an unreadable record gives false.
		return json != null ? json.optBoolean(KEY_IS_DIFF, false) : false;
	}

	private static String buildUpdateKey(String prefix) {
		return prefix + UPDATE_SUFFIX;
	}

}
