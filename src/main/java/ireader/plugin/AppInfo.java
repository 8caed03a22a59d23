package ireader.plugin;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.dalralia.plug.PlugSettings;
import com.dalralia.plug.tools.SdkLog;
import com.dalralia.plug.tools.SpTmpCache;
import com.dalralia.plug.utils.Constants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Facts about the host app and the installed plugin, kept for the plugin and sent with update
 * requests.
 */
public class AppInfo {

    private static final String APP_ID = "plugin_ireader";
    private static final String KEY_APP_INFO = "app_info";
    private static final String KEY_FIRST_INSTALL_SDK29 = "first_install_sdk29";

    /**
     * Saves the host's package, version and channel with the installed plugin version, after an
     * install.
     */
    public static void saveAppInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
            json.put("channel", Constants.CUSTOMER_ID);
            json.put("toolVersion", PlugSettings.TOOL_VERSION);
            json.put("pluginVersion", getInstalledVersion(APP_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpTmpCache.getInstance().save(KEY_APP_INFO, json.toString());
    }

    /**
     * Parameters of the update request of a plugin: its name, installed version, the SDK tool
     * version, the channel and the host package.
     */
    public static Map<String, String> getAppParam(String pluginName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pluginName", pluginName);
        params.put("version", String.valueOf(getInstalledVersion(pluginName)));
        params.put("toolVersion", String.valueOf(PlugSettings.TOOL_VERSION));
        params.put("channel", Constants.CUSTOMER_ID);
        params.put("packageName", getPackageName());
        return params;
    }

    private static int getInstalledVersion(String pluginName) {
        PluginConfig config = new PluginConfig();
        String meta = FileUtils.readFileToString(PluginPaths.getPluginMetaPath(pluginName));
        return meta.length() > 0 && config.parseJson(meta) ? config.version : 0;
    }

    /**
     * The plugin reported (message 306) its first install on Android 10; this is recorded.
     */
    public static void onPlugFirstInstallSdk29(Context context) {
        SdkLog.debug("插件首次安装(Android 10)");
        SpTmpCache.getInstance().save(KEY_FIRST_INSTALL_SDK29, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * True when the current process is the plugin's process (Constants.PLUG_PROCESS_NAME).
     */
    public static boolean isPlugProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return Constants.PLUG_PROCESS_NAME.equals(info.processName);
            }
        }
        return false;
    }

    /**
     * A folder name for a plugin id: every character other than letters, digits, '.', '_' and
     * '-' becomes '_'.
     */
    public static String formatAppId(String appId) {
        if (appId == null) {
            return "";
        }
        return appId.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static String getAppId() {
        return APP_ID;
    }

    /**
     * The host package, from the context PluginPaths.init was given ("" before that).
     */
    public static String getPackageName() {
        return PluginPaths.context == null ? "" : PluginPaths.context.getPackageName();
    }
}
