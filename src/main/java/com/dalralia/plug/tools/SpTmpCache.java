/*
 * File-backed string cache: each key maps to one UTF-8 file in the plugin data directory. save
 * overwrites that file, load reads it back, and clear leaves an empty file in place rather than
 * deleting it.
 */
package com.dalralia.plug.tools;

import java.io.File;
import java.io.UnsupportedEncodingException;

import ireader.plugin.FileHelper;
import ireader.plugin.PluginPaths;

/**
 * 基于文件的临时缓存
 */
public class SpTmpCache {

	private static final String fileSuffix = "sptmp";

	private SpTmpCache() {}

	private static SpTmpCache instance;
	public static SpTmpCache getInstance() {

		if(instance == null) {
			synchronized (SpTmpCache.class) {
				instance = new SpTmpCache();
			}
		}

		return instance;
	}

	/**
	 * A key "token" maps to "<dataDir>/token.sptmp"; a key containing a path separator would point
	 * into a subdirectory.
	 */
	private String filePath(String key) {
		return PluginPaths.getPluginDataDir() + File.separator + key + "." + fileSuffix;
	}

	public void clear(String key) {
		String filePath = filePath(key);
		try {
			// Writing zero bytes keeps the file, so a later load reads back empty content.
			FileHelper.writeBytesToFile("".getBytes("utf-8"), filePath);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void save(String baseKey, String data) {
		String filePath = filePath(baseKey);
		try {
			FileHelper.writeBytesToFile(data.getBytes("utf-8"), filePath);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public String load(String key) {
		return FileHelper.readFileToString(filePath(key));
	}
}
