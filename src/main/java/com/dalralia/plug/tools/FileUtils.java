/*
 * Static file helpers: recursive deletion, a chunked stream copy, directory creation, copying an
 * Android asset to a path, and a directory check.
 */
package com.dalralia.plug.tools;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * Deletes depth-first, children before their directory, because a directory must be empty to
	 * be removed; every delete result is ignored, so a partial failure goes unreported.
	 */
	public static void deleteFile(File file) {
		if (file == null)
			return;
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}
			for (File file1 : files) {
				deleteFile(file1);
			}
			file.delete();
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed, so
	 * the caller keeps ownership of both.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
	}

	/**
	 * A path ending in "/" names the directory itself; otherwise its parent is created, so
	 * "a/b/c.txt" creates "a/b".
	 */
	public static void createDirs(String path) {
		File dest = new File(path);
		if (!path.endsWith("/")) {
			dest = dest.getParentFile();
		}
		if (!dest.exists()) { // 如果父目录不存在，创建父目录
			dest.mkdirs();
		}
	}

	/**
	 * Returns false on any IOException, including when the destination's directory does not exist;
	 * both streams are closed in finally whether or not the copy succeeded.
	 */
	public static boolean copyAssetToFile(Context context, String src, String dest) {
		boolean result = true;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(src);
			File outFile = new File(dest);
			out = new FileOutputStream(outFile);
			copyStream(in, out);
		} catch (IOException e) {
			result = false;
			Log.e("iReaderPro-plugin", "Failed to copy asset file: " + src, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static boolean dirExists(String path) {
		// A trailing "/" is appended before the check, so "a/b" and "a/b/" give the same answer.
		if (path.endsWith("/") == false) {
			path = path + "/";
		}
		File file = new File(path);
		if (file.isDirectory() && file.exists())
			return true;
		else
			return false;
	}

}
