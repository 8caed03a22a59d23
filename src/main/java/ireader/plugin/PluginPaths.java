/*
 * Builds every plugin-related file path from two roots: an internal data directory resolved once
 * by getDataDataDir, and the external files directory with APP_DIR_NAME under it. init must run
 * first, because it stores the context that the internal-root fallback needs and creates the
 * external directories. Download and diff paths under iDown carry the customer suffix, "_" plus
 * Constants.CUSTOMER_ID. Paths are joined by plain string concatenation, so whether a method
 * returns a trailing separator matters to its callers.
 */
package ireader.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.dalralia.plug.PlugSettings;
import com.dalralia.plug.tools.LOG;
import com.dalralia.plug.utils.Constants;

import java.io.File;

public class PluginPaths {
    /**
     * Filled on the first getDataDataDir call and reused afterwards, so later context changes do
     * not affect it.
     */
    private static String dataDirCache;
    /**
     * Null until init is called; getDataDataDir skips its fallback while it is null.
     */
    public static Context context;
    public static final String DIFF_FILE_NAME = "plug_diff_file";
    public static final String PLUGINS_DIR_NAME = "ireader_plugins";
    public static final String PLUGINS_DIR = "plugins";
    public static final String APP_DIR_NAME = "iReaderPro";

    /**
     * 获取插件数据根路径
     */
    public static String getAppRootDir() {
        // getDataDataDir always ends with a separator, so APP_DIR_NAME can be appended directly.
        return getDataDataDir() + APP_DIR_NAME + File.separator;
    }

    public static void init(Context con) {
        context = con;
        // The external root, its APP_DIR_NAME folder, iDown and data are created in this order.
        FileUtils.ensureDir(StorageUtils.getExternalFilesDir());
        FileUtils.ensureDir(getIReaderProDir());
        FileUtils.ensureDir(getIDownDir());
        FileUtils.ensureDir(getPluginDataDir());
    }

    /**
     * 插件数据文件目录
     */
    public static String getPluginDataDir() {
        return getIReaderProDir() + "/data/";
    }

    public static final String getPluginPathByName(String name) {
        return getPluginPath(name, false);
    }

    public static String getPluginDir(String name) {
        // The "plugin_ireader" id is installed directly in the plugins directory; every other id
        // gets a subdirectory named after itself.
        if (TextUtils.equals("plugin_ireader", name)) {
            return getPluginsDir();
        }
        return getPluginsDir() + name + File.separator;
    }

    public static final String getDiffZipPath(String name) {
        return getPluginPath(name, true);
    }

    public static final String getPluginPath(String appId, boolean isDiffZip) {
        if (appId == null || appId.equals("")) {
            return "";
        }
        // The extension is taken from the id itself, before any suffix is added.
        boolean isApkFile = FileUtils.isApkFile(appId);
        String path = getIDownDir() + appId + getCustomerSuffix();
        if (isDiffZip) {
            path = path + "_diff_zip" + getCustomerSuffix();
        }
        // If CUSTOMER_ID were 7, "x.apk" gives ".../iDown/x.apk_7i", its diff zip gives
        // "x.apk_7_diff_zip_7i", and "foo" gives "foo_7".
        return !isApkFile ? path : path.endsWith("apki") ? path : path
                + "i";
    }

    public static String getPluginDirForName(String name) {
        if (TextUtils.equals("plugin_ireader", name)) {
            return getPluginsDir();
        }
        return getPluginsDir() + name + File.separator;
    }

    public static String getPluginMetaPath(String appId) {
        // Only "plugin_ireader" resolves under the plugins directory; any other id uses
        // AppInfo.formatAppId directly as the prefix for "plugin.meta".
        String pluginDir = "plugin_ireader".equals(appId) ? getPluginDir(appId) : AppInfo
                .formatAppId(appId);
        return pluginDir + "plugin.meta";
    }

    public static String getBooksTempPath() {
        return getPluginDataDir() + "books_temp.ssd";
    }

    public static String getUuFilePath() {
        return getPluginDataDir() + "122039_uu.ssd";
    }

    public static String getPluginsRootDir() {
        // getIReaderProDir has no trailing separator, so one is added before PLUGINS_DIR.
        return getIReaderProDir() + File.separator + PLUGINS_DIR + File.separator;
    }

    /**
     * 插件安装目录
     */
    public static String getPluginsDir() {
        return getAppRootDir() + PLUGINS_DIR_NAME + File.separator;
    }

    public static final String getPluginDownPath(String appId) {
        return getIDownDir() + buildDiffDirName(appId);
    }

    public static String getIReaderProDir() {
        // Has no trailing separator, so callers append names starting with "/".
        return StorageUtils.getExternalFilesDir() + APP_DIR_NAME;
    }

    public static String getIDownDir() {
        return getIReaderProDir() + "/iDown/";
    }

    public static final String getDiffFilePath(String name) {
        // For "foo" this gives ".../iDown/foo_diff_dir_<CUSTOMER_ID>/plug_diff_file".
        return getPluginDownPath(name) + File.separator + DIFF_FILE_NAME;
    }

    /**
     * 获取插件配置文件全路径
     */
    public static final String getPluginMetaFile(String name) {
        return getPluginDownPath(name) + File.separator + "plugin.meta";
    }

    /**
     * 获取插件安装路径
     */
    public static String getIreaderPluginsDir() {
        // Same directory as getPluginsDir, but without a trailing separator.
        return getDataDataDir() + APP_DIR_NAME + File.separator + PLUGINS_DIR_NAME;
    }

    /**
     * 获取patch jar的路径
     */
    public static final String getPatchJarPath(String appId) {
        if (appId == null || appId.equals("")) {
            return "";
        }
        return getPluginDir(appId) + "plug_patch.jar";
    }

    /**
     * 获取插件的jar文件路径
     */
    public static final String getPlugJarPath() {
        return getIreaderPluginsDir() + "/plug.jar";
    }


    public static String getNativeLibPath(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        // With the flag off, only the system native library directory is used. With it on, the
        // custom directory comes first, then the system one, joined by path.separator (":" by
        // default).
        if (!PlugSettings.useCustomLibDir) {
            return appinfo.nativeLibraryDir;
        }
        String libPath = getIreaderPluginsDir() + File.separator + AppInfo.formatAppId(AppInfo.getAppId());
        if (appinfo != null) {
            libPath += System.getProperty("path.separator", ":") + appinfo.nativeLibraryDir;
        }
        return libPath;
    }


    private static final String buildDiffDirName(String appId) {
        return appId + "_diff_dir" + getCustomerSuffix();
    }


    /**
     * optimizeDexOpt缓存路径
     */
    public static String getDalvikCacheDir() {
        String dalvikCacheDir = PluginPaths.getIreaderPluginsDir()
                + "/dalvik-cache/";
        // The directory is created on demand on every call if it is missing.
        if (!com.dalralia.plug.tools.FileUtils.dirExists(dalvikCacheDir)) {
            com.dalralia.plug.tools.FileUtils.createDirs(dalvikCacheDir);
        }
        return dalvikCacheDir;
    }

    /**
     * 获取系统目录下的路径，7.0上面安装时需拷贝到该路径
     */
    public static String getSystemPluginsDir() {
        String path;
        // On API 24 and above a fixed path under data/misc is returned; below that, it is the
        // normal install directory.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = "data/misc/gionee_system" + File.separator + PLUGINS_DIR_NAME;
        } else {
            path = getIreaderPluginsDir();
        }
        return path;
    }

    /**
     * customer id suffix.
     */
    public static String getCustomerSuffix() {
        return "_" + Constants.CUSTOMER_ID;
    }


    /**
     * 获取data数据目录
     */
    private static String getDataDataDir() {
        // Returns the cached value after the first successful resolution.
        if (!TextUtils.isEmpty(dataDirCache)) {
            return dataDirCache;
        }
        String rdDataDir = "/data/data/" + AppInfo.getPackageName() + File.separator;
        File rdDataDirFile = new File(rdDataDir);
        // 目录不可读写时用getFilesDir获取
        if (context != null
                && (!rdDataDirFile.canRead() || !rdDataDirFile.canWrite())) {
            rdDataDir = context.getFilesDir().getAbsolutePath();
        }
        // getFilesDir returns no trailing separator, so one is added so that callers can append
        // names directly.
        if (!rdDataDir.endsWith(File.separator)) {
            rdDataDir += File.separator;
        }
        dataDirCache = rdDataDir;
        LOG.d("getDataDataDir, " + dataDirCache + ", " + rdDataDirFile.canRead()
                + ", " + rdDataDirFile.canWrite() + ", " + (context == null));
        return dataDirCache;
    }
}
