package com.dalralia.plug.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalralia.plug.book.IPCManager;
import com.dalralia.plug.tools.LOG;
import com.dalralia.plug.tools.RsaSigner;
import com.dalralia.plug.tools.SdkLog;
import com.dalralia.plug.update.VersionManager;
import com.dalralia.plug.utils.Constants;
import com.dalralia.plug.utils.PlugMsg;

import ireader.plugin.Plugin;
import ireader.plugin.PluginCreator;
import ireader.plugin.PluginPaths;

/**
 * Entry point of the reader-plugin SDK for the host app: settings, install/update of the plugin,
 * the account token, and the listeners that VersionManager reports to.
 */
public class ZYReaderPluginApi {

    public static boolean mEnableAutoUpdate = true;
    public static boolean mEnableUpdateInMobileNet = false;
    public static volatile boolean mIsPluginProcessing = false;
    public static boolean mIsPluginInstalling = false;
    public static int mNetworkType = Constants.NETWORK_TYPE_OFFICIAL;
    /** Downloads of the plugin allowed per day. */
    public static int mPluginDownloadMaxTimes = 3;

    public static PluginDownloadListener mPluginDownloadListener;
    public static PluginInstallListener mPluginInstallProcessListener;

    /**
     * The host's account token for the plugin: SHA1withRSA signature of the user and platform with
     * the host's private key (see RsaSigner.signRequest); "" when it can't be made.
     */
    public static String getToken(String privateKey, String uid, String platform) {
        return RsaSigner.signRequest(privateKey, uid, platform);
    }

    public static void setDebugMode(boolean debug) {
        LOG.DEBUG = debug;
    }

    public static void setEnableAutoUpdate(boolean enable) {
        mEnableAutoUpdate = enable;
    }

    /**
     * Installs the plugin at start-up (downloaded package, else the built-in one) without asking
     * for updates. Does nothing while an install or update runs.
     */
    public static void installPluginPre(Context context) {
        if (context == null || mIsPluginProcessing) {
            return;
        }
        new VersionManager().checkUpdate(context.getApplicationContext(), Constants.TYPE_PLUGIN_INSTALL_ONLY);
    }

    /**
     * The host leaves: tells the plugin (broadcast PlugMsg.ACTION_EXIT_APP inside the app's own
     * package).
     */
    public static void exitAPP(Application application) {
        if (application == null) {
            return;
        }
        try {
            Intent intent = new Intent(PlugMsg.ACTION_EXIT_APP);
            intent.setPackage(application.getPackageName());
            application.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.debug("exitAPP");
    }

    /**
     * Starts the plugin's AccelerateService (in the app's own package) to warm the new plugin up.
     * A missing service is only logged.
     */
    public static void acceleratePlugin(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(PlugMsg.ACTION_LAUNCH_PLUGIN_ACCELERATE);
            intent.setClassName(context.getPackageName(), Constants.PACKAGE_NAME_ACCELERATE_SERVICE);
            if (context.startService(intent) == null) {
                LOG.d("iReaderPro-plugin", "acceleratePlugin: no accelerate service");
            }
        } catch (Exception e) {
            LOG.e("iReaderPro-plugin", "acceleratePlugin error: " + e);
        }
    }

    /**
     * True when the plugin is installed with all its files (false before any install ran).
     */
    public static boolean isPluginInstalled() {
        if (PluginPaths.context == null) {
            return false;
        }
        Plugin plugin = PluginCreator.createPlugin("plugin_ireader");
        return plugin != null && plugin.isInstalled(0.0, false);
    }

    /** Check, download and update of the plugin. */
    public interface PluginDownloadListener {
        void onCheckUpdateStart();

        void onHasUpdate(int version);

        void onNoUpdate();

        void onDownloadStart();

        void onProgressChange(long total, long size);

        void onDownloadSuccess();

        void onError(int code, String msg);

        void onProgressFinish();
    }

    /** Install of the plugin. */
    public interface PluginInstallListener {
        /** false: install started; true: install finished OK. */
        void onInstall(boolean done);

        void onHasUpdate();

        void onError(int status, String msg);

        /** Neither a downloaded nor a built-in plugin package was found. */
        void onHasNoPluginFile();
    }

    /** Binding of the host account to the plugin (IPCManager message 302). */
    public interface AccountBindCallback {
        void onBindSuccess(String uid, String ireaderId);

        void onError(int code, String msg);
    }

    /** The plugin service was connected (true) or lost (false). */
    public interface OnServiceBindListener {
        void onServiceBind(IPCManager manager, boolean connected);
    }

    /** Reply of a data request to the plugin; msg is null when data came back. */
    public interface OnCommonFetchListener {
        void onResult(String msg, Bundle data);
    }
}
