/*
 * Reports external storage mount state and free space. It caches the mount check in mountedState,
 * and the storage root and app files directory in static strings, after the first lookup.
 * getExternalRootPath feeds both space methods and the fallback files path. When storage is not
 * mounted it yields an empty string, and the space methods then report 0.
 */
package ireader.plugin;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
	/**
	 * -1 means not yet checked, 1 mounted and 0 not mounted.
	 */
	private static int mountedState = -1;
	public static final int MIN_FREE_SPACE_MB = 10;

	private static String externalFilesDirPath, externalStorageRoot;

	public static final boolean hasFreeSpace(final double inputsize) {
		// Keeps a 100 MB margin above the request, so an input of 5.0 needs at least 105 MB
		// available.
		return getAvailableSpaceMb() >= 100.0D + inputsize;
	}

	public static boolean isStorageMounted() {
		return checkStorageMounted(true);
	}

	public static boolean checkStorageMounted(boolean useStateCache) {
		if (useStateCache) {
			// With the cache on, a stored 0 returns false without asking Environment again; only
			// -1 triggers a lookup.
			if (mountedState > 0)
				return true;
			if (mountedState == -1) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					mountedState = 1;
					return true;
				}
				mountedState = 0;
			}
		} else {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				mountedState = 1;
				return true;
			}
			mountedState = 0;
		}
		return false;
	}

	public static boolean hasMinimumFreeSpace() {
		return getAvailableSpaceMb() > MIN_FREE_SPACE_MB;
	}

	public static int getAvailableSpaceMb() {
		if (getExternalRootPath().equals(""))
			return 0;
		long availableSpace;
		try {
			StatFs statFs = new StatFs(getExternalRootPath());
			long blockSize = statFs.getBlockSize();
			long nblocks = statFs.getAvailableBlocks();
			// Example: 4096-byte blocks × 51200 available = 209715200 bytes, and /1024/1024 gives
			// 200 MB.
			availableSpace = blockSize * nblocks / 1024 / 1024;
		} catch (Exception e) {
			// If StatFs fails, the result is one more than MIN_FREE_SPACE_MB, so
			// hasMinimumFreeSpace still passes.
			availableSpace = MIN_FREE_SPACE_MB + 1;
		}
		return (int) availableSpace;
	}

	public static long getAvailableSpaceBytes() {
		if (getExternalRootPath().equals(""))
			return 0;
		long availableSpace;
		try {
			StatFs statFs = new StatFs(getExternalRootPath());
			long blockSize = statFs.getBlockSize();
			int nblocks = statFs.getAvailableBlocks();
			availableSpace = blockSize * nblocks;
		} catch (Exception e) {
			availableSpace = (MIN_FREE_SPACE_MB + 1) * 1024L * 1024L;
		}
		return availableSpace;
	}

	public static String getExternalFilesDir() {
		if (TextUtils.isEmpty(externalFilesDirPath) && PluginPaths.context != null) {
			try {
				externalFilesDirPath = PluginPaths.context.getExternalFilesDir("").getAbsolutePath() + File.separator;
			} catch (Exception e) {
				externalFilesDirPath = getExternalRootPath() + "Android/data/" + PluginPaths.context.getPackageName() + File.separator;
			}
		}
		return externalFilesDirPath;
	}

	private static String getExternalRootPath() {
		String externalPath;
		if (!TextUtils.isEmpty(externalStorageRoot))
			externalPath = externalStorageRoot;
		else if (isStorageMounted()) {
			externalStorageRoot = Environment.getExternalStorageDirectory().toString();
			externalPath = externalStorageRoot;
		} else
			externalPath = "";
		return externalPath.length() == 0 ? "" : externalPath + "/";
	}
}
