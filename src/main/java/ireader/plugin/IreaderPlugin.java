/*
 * Installs, checks and removes the reader plugin's files. Both install paths stage the package in
 * a scratch folder under PluginPaths.getIDownDir(), verify each listed file's MD5 with checkFiles,
 * and only then let moveIntoPlace wipe the plugins folder and copy the files and plugin.meta in.
 * Whether a package counts as installed is decided afresh on each call by reading plugin.meta and
 * rechecking every file's MD5, so isInstalled, hasUpdate and isUpdateAvailable all read the disk.
 */
package ireader.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dalralia.plug.PlugSettings;
import com.dalralia.plug.tools.LOG;
import com.dalralia.plug.tools.SpTmpCache;
import com.dalralia.plug.utils.PlugMsg;
import com.dalralia.plug.utils.PluginDownloadRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * The reader plugin. A plugin package is a plugin.meta (PluginConfig) and the files it lists with
 * their MD5. It is installed into PluginPaths.getPluginsDir(), either from a downloaded zip of the
 * package (PluginPaths.getPluginPathByName) or from the copy in the app's assets
 * (ASSET_DIR/plugin.meta and its files).
 */
public class IreaderPlugin extends Plugin {

    /** Assets folder of the built-in plugin package. */
    public static final String ASSET_DIR = "plugin_ireader";
    /**
     * Name of the meta file inside a downloaded zip, the staging folders and the assets folder.
     */
    public static final String META_NAME = "plugin.meta";

    /**
     * KEY_INSTALLED is appended to the plugin name to form the SpTmpCache key that install writes
     * and uninstall clears; KEY_VERSION is the field inside that saved JSON.
     */
    private static final String KEY_INSTALLED = "_installed";
    private static final String KEY_VERSION = "version";

    public IreaderPlugin(String appId) {
        super(appId);
    }

    // ------------------------------------------------------------------ state

    /** The installed package's config, or null when none can be read. */
    private PluginConfig readInstalledConfig() {
        String meta = FileUtils.readFileToString(PluginPaths.getPluginMetaPath(pluginName));
        // A missing or unreadable meta file reads as empty, so no installed package gives null
        // without a parse attempt.
        if (TextUtils.isEmpty(meta)) {
            return null;
        }
        PluginConfig config = new PluginConfig();
        return config.parseJson(meta) ? config : null;
    }

    private int getInstalledVersion() {
        PluginConfig config = readInstalledConfig();
        return config == null ? 0 : config.version;
    }

    @Override
    public boolean hasUpdate() {
        // No downloaded package on disk means nothing to install, whatever versions are recorded.
        if (!FileUtils.isExistingFile(PluginPaths.getPluginPathByName(pluginName))) {
            return false;
        }
        // Otherwise an update is due when nothing valid is installed or the recorded download
        // version is newer; e.g. saved 12 over installed 10 gives true, 10 over 10 false.
        return !isInstalled(0.0, false)
                || PluginDownloadRecord.getSavedVersion(pluginName) > getInstalledVersion();
    }

    @Override
    public boolean needsUninstall() {
        PluginConfig config = readInstalledConfig();
        if (config == null) {
            return false;
        }
        // The tool version must lie in [minVersion, maxVersion], with maxVersion 0 meaning no
        // upper bound; e.g. tool 5 with min 3 and max 0 keeps the plugin, with max 4 it must be
        // removed.
        return PlugSettings.TOOL_VERSION < config.minVersion
                || (config.maxVersion > 0 && PlugSettings.TOOL_VERSION > config.maxVersion);
    }

    @Override
    public boolean isUpdateAvailable(int version) {
        // version is the offered one; a broken or missing install accepts any offer.
        return !isInstalled(0.0, false) || version > getInstalledVersion();
    }

    /**
     * version: the least version wanted (0 = any). flag is not used.
     */
    @Override
    public boolean isInstalled(double version, boolean flag) {
        PluginConfig config = readInstalledConfig();
        // A double bound against the int version: 0.0 accepts any readable config, 11.0 rejects
        // version 10.
        if (config == null || config.version < version) {
            return false;
        }
        return checkFiles(config, PluginPaths.getPluginsDir()) == PlugMsg.STATUS_PLUGIN_OK;
    }

    /** Every listed file must exist in dir with its MD5. */
    private static int checkFiles(PluginConfig config, String dir) {
        // An empty or absent file list counts as a bad meta, so a package must list at least one
        // file.
        if (config.fileList == null || config.fileList.isEmpty()) {
            return PlugMsg.STATUS_PLUGIN_META_FILE_PARSE_ERROR;
        }
        for (PluginConfig.FileEntry entry : config.fileList) {
            File file = new File(dir, entry.fileName);
            if (!file.isFile()) {
                return PlugMsg.STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5;
            }
            byte[] md5 = Md5Utils.md5File(file);
            // MD5 is compared as hex text ignoring case, and a file whose digest cannot be
            // computed fails like a mismatch.
            if (md5 == null || !Md5Utils.toHexString(md5).equalsIgnoreCase(entry.fileMD5)) {
                return PlugMsg.STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5;
            }
        }
        return PlugMsg.STATUS_PLUGIN_OK;
    }

    // ------------------------------------------------------------------ install

    @Override
    public int doInstall() {
        String packagePath = PluginPaths.getPluginPathByName(pluginName);
        if (!FileUtils.isExistingFile(packagePath)) {
            return PlugMsg.STATUS_PLUGIN_DOWNLOAD_FILE_NOT_EXIST;
        }
        // The scratch folder is emptied first so a file missing from this zip cannot be supplied
        // by a previous attempt's leftovers.
        String unzipDir = PluginPaths.getIDownDir() + pluginName + "_unzip" + File.separator;
        FileUtils.deleteDirectoryPath(unzipDir);
        FileUtils.ensureDir(unzipDir);
        if (!unzip(packagePath, unzipDir)) {
            FileUtils.deleteDirectoryPath(unzipDir);
            return PlugMsg.STATUS_PLUGIN_UNZIP_FILE_FAILED;
        }
        PluginConfig config = new PluginConfig();
        if (!config.parseJson(FileUtils.readFileToString(unzipDir + META_NAME))) {
            FileUtils.deleteDirectoryPath(unzipDir);
            return PlugMsg.STATUS_PLUGIN_META_FILE_PARSE_ERROR;
        }
        int status = checkFiles(config, unzipDir);
        if (status == PlugMsg.STATUS_PLUGIN_OK) {
            status = moveIntoPlace(config, unzipDir);
        }
        // The scratch folder is removed on every outcome, while the zip is kept after a failure,
        // so hasUpdate still sees it.
        FileUtils.deleteDirectoryPath(unzipDir);
        if (status == PlugMsg.STATUS_PLUGIN_OK) {
            FileUtils.removeFilePath(packagePath);
        }
        LOG.d("plugin2", "IreaderPlugin doInstall status: " + status);
        return status;
    }

    @Override
    public int installBuiltin(Context context) {
        AssetManager assets = context.getAssets();
        String meta;
        try {
            // Any failure to open the asset meta, such as a missing asset, yields the copy-failed
            // status.
            meta = AssetText.read(assets.open(ASSET_DIR + "/" + META_NAME));
        } catch (Exception e) {
            LOG.d("plugin2", "IreaderPlugin no built-in plugin: " + e);
            return PlugMsg.STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET;
        }
        PluginConfig config = new PluginConfig();
        if (!config.parseJson(meta)) {
            return PlugMsg.STATUS_PLUGIN_META_FILE_PARSE_ERROR;
        }
        String stageDir = PluginPaths.getIDownDir() + pluginName + "_asset" + File.separator;
        FileUtils.deleteDirectoryPath(stageDir);
        FileUtils.ensureDir(stageDir);
        try {
            FileUtils.writeBytesToFile(meta.getBytes("UTF-8"), stageDir + META_NAME);
            for (PluginConfig.FileEntry entry : config.fileList) {
                // writeStreamToFile reports success as 0; the first failed file deletes the
                // staging folder and aborts.
                if (FileUtils.writeStreamToFile(assets.open(ASSET_DIR + "/" + entry.fileName),
                        stageDir + entry.fileName) != 0) {
                    FileUtils.deleteDirectoryPath(stageDir);
                    return PlugMsg.STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteDirectoryPath(stageDir);
            return PlugMsg.STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET;
        }
        int status = checkFiles(config, stageDir);
        if (status == PlugMsg.STATUS_PLUGIN_OK) {
            status = moveIntoPlace(config, stageDir);
        }
        FileUtils.deleteDirectoryPath(stageDir);
        return status;
    }

    /**
     * Replaces the installed files with the checked ones in fromDir; native libraries (.so) go to
     * the plugin's own library folder as well.
     */
    private int moveIntoPlace(PluginConfig config, String fromDir) {
        String pluginsDir = PluginPaths.getPluginsDir();
        // The whole plugins folder is wiped before copying, so a failure midway leaves a partial
        // set of new files rather than a mix of old and new.
        FileUtils.deleteDirectoryPath(pluginsDir);
        FileUtils.ensureDir(pluginsDir);
        for (PluginConfig.FileEntry entry : config.fileList) {
            String to = pluginsDir + entry.fileName;
            if (FileUtils.copyFile(fromDir + entry.fileName, to) != 0) {
                return PlugMsg.STATUS_PLUGIN_CHECK_INSTALL_FAILED_INCLUDE_MD5;
            }
            // Each .so also gets a second copy, taken from the just-installed file, in a folder
            // named by the formatted app id under getIreaderPluginsDir().
            if (entry.fileName.endsWith(".so")) {
                String libDir = PluginPaths.getIreaderPluginsDir() + File.separator
                        + AppInfo.formatAppId(AppInfo.getAppId()) + File.separator;
                FileUtils.ensureDir(libDir);
                if (FileUtils.copyFile(to, libDir + entry.fileName) != 0) {
                    return PlugMsg.STATUS_PLUGIN_COPLY_SO_FILE_FAILED;
                }
            }
        }
        // plugin.meta last: a package without it does not count as installed
        if (FileUtils.copyFile(fromDir + META_NAME, PluginPaths.getPluginMetaPath(pluginName)) != 0) {
            return PlugMsg.STATUS_PLUGIN_META_FILE_PARSE_ERROR;
        }
        return PlugMsg.STATUS_PLUGIN_OK;
    }

    private static boolean unzip(String zipPath, String toDir) {
        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new java.io.FileInputStream(zipPath));
            ZipEntry entry;
            boolean any = false;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // the package is flat: only the file name is kept
                String name = new File(entry.getName()).getName();
                // Two entries with the same file name in different folders end up as one file, the
                // later one winning.
                OutputStream out = new FileOutputStream(toDir + name);
                try {
                    int len;
                    while ((len = zin.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
                any = true;
            }
            // A zip with no file entries counts as a failed unzip.
            return any;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeQuietly(zin);
        }
    }

    @Override
    public void install(Context context) {
        PluginPaths.getDalvikCacheDir();
        JSONObject json = new JSONObject();
        try {
            // The recorded version comes from the installed meta, 0 when none is readable at that
            // moment.
            json.put(KEY_VERSION, getInstalledVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpTmpCache.getInstance().save(pluginName + KEY_INSTALLED, json.toString());
    }

    @Override
    public void uninstall() {
        // Deleting the plugins folder removes the files checkFiles looks for, so isInstalled then
        // returns false.
        FileUtils.deleteDirectoryPath(PluginPaths.getPluginsDir());
        SpTmpCache.getInstance().clear(pluginName + KEY_INSTALLED);
    }

    /** Reads a small text stream as UTF-8. */
    private static final class AssetText {
        /**
         * The stream is closed in every case, so callers pass a freshly opened asset and do not
         * close it themselves.
         */
        static String read(InputStream in) throws java.io.IOException {
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        }
    }
}
