/*
 * Runs plugin setup in two phases on a background thread: first it checks and installs the local
 * plugin, falling back to the built-in copy, then it asks the server for a newer version and
 * downloads it. The install type given to checkUpdate decides which phases run. Results reach the
 * host through listeners and flags held statically in ZYReaderPluginApi, posted through mHandler;
 * once setPluginProcessFlagDone clears that handler, later notifications are dropped. An update
 * found on a mobile network can be parked in mPluginData until downloadPluginByUserAllowed is
 * called, and a finished download is installed on its own thread when no plugin is installed yet.
 */
package com.dalralia.plug.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalralia.plug.PlugSettings;
import com.dalralia.plug.api.ZYReaderPluginApi;
import com.dalralia.plug.tools.LOG;
import com.dalralia.plug.tools.NetworkUtils;
import com.dalralia.plug.tools.SdkLog;
import com.dalralia.plug.tools.Tools;
import com.dalralia.plug.utils.Constants;
import com.dalralia.plug.utils.PlugMsg;
import com.dalralia.plug.utils.PluginDownloadRecord;
import com.torbedor.iReader.tools.PatchUtil;

import download.DownloadCallback;
import download.DownloadException;

import network.HttpTokenRequester;
import network.TokenCallback;
import network.TokenRequester;
import network.UpdateCallback;
import network.UrlBuilder;

import parser.ResponseParser;

import ireader.plugin.AppInfo;
import ireader.plugin.FileUtils;
import ireader.plugin.Plugin;
import ireader.plugin.PluginCreator;
import ireader.plugin.PluginPaths;

import java.io.File;

import org.json.JSONObject;

public class VersionManager {

    /**
     * Used as the names of the checking thread and of the thread that installs after a download.
     */
    public static final String THREAD_NAME_CHECK_UPDATE  = "thread-plugin-check-update"; // 检查升级线程
    public static final String THREAD_NAME_DIFF_INSTALL  = "thread-plugin-diff-install"; // 差量下载安装过程

    // 安装类型，默认是300，表示检查升级并安装
    private int mPluginInstallType = Constants.TYPE_PLUGIN_INSTALL_AND_UPDATE;

    /**
     * Every listener callback is posted through this handler. setPluginProcessFlagDoneInMain sets
     * it to null, and after that each notify method silently skips its callback until checkUpdate
     * or downloadPluginByUserAllowed creates a new one.
     */
    private Handler mHandler;

    private UpdateInfo mPluginData; // 插件更新信息，投递到主线程，在弱网情下后用户允许后进行下载
    /**
     * Set together with mPluginData only when an update is deferred on a mobile network; neither
     * is cleared after the download, and both must be present for downloadPluginByUserAllowed to
     * proceed.
     */
    private String mPluginName;

    /**
     * 检测插件升级，安装默认是300
     * @param context
     */
    public void checkUpdate(final Context context) {
        checkUpdate(context, Constants.TYPE_PLUGIN_INSTALL_AND_UPDATE);
    }

    /**
     * 检测插件升级
     * 301表示插件只安装，不升级
     * 302表示插件只升级，不安装
     * 默认值是300，表示升级并安装
     * @param context
     * @param installType
     */
    public void checkUpdate(final Context context, int installType) {
        // Any value other than the three known constants falls back to install-and-update, so an
        // unknown type such as 999 runs both phases.
        mPluginInstallType = ensureInstallTypeValid(installType);

        // The no-argument Handler binds to the calling thread's Looper, so checkUpdate must be
        // called from a thread that has one, and posted callbacks then run on that thread.
        mHandler = new Handler();
        (new CheckUpdateThread(context, THREAD_NAME_CHECK_UPDATE)).start();
    }

    /**
     * Accepts only the three install-type constants and maps anything else to the default.
     */
    private int ensureInstallTypeValid(int installType) {
        if (installType != Constants.TYPE_PLUGIN_INSTALL_AND_UPDATE &&
                installType != Constants.TYPE_PLUGIN_INSTALL_ONLY &&
                installType != Constants.TYPE_PLUGIN_UPDATE_ONLY) {
            return Constants.TYPE_PLUGIN_INSTALL_AND_UPDATE;
        }

        return installType;
    }

    // 线程中完成检测升级和安装过程
    class CheckUpdateThread extends Thread {

        /**
         * Used for plugin paths, network checks and install steps throughout run.
         */
        private Context context;

        public CheckUpdateThread(Context context, String threadName) {
            super(threadName);
            this.context = context;
        }

        /**
         * The install phase runs unless the type is update-only, and the update phase runs unless
         * it is install-only; with the default type both run in that order.
         */
        @Override
        public void run() {

            SdkLog.debug("基本信息[ 渠道号=122039" +
                    "; 插件版本=" + PlugSettings.PLUGIN_VERSION +
                    "; 工具版本=" + PlugSettings.TOOL_VERSION +
                    "; 自动更新=" + ZYReaderPluginApi.mEnableAutoUpdate + " ]");
            LOG.d("iReaderPro-plugin", "plug load start mPluginInstallType: " + mPluginInstallType);
            if (mPluginInstallType != Constants.TYPE_PLUGIN_UPDATE_ONLY) {
                // Both flags are raised before any work; notifyInstallDone clears the installing
                // flag and setPluginProcessFlagDone clears the processing flag.
                ZYReaderPluginApi.mIsPluginProcessing = true;
                ZYReaderPluginApi.mIsPluginInstalling = true;

                long start = System.currentTimeMillis();

                LOG.d("plugin2", "plug load start");

                // Must run before createPlugin and the path lookups below, which read paths from
                // PluginPaths.
                PluginPaths.init(context.getApplicationContext());

                Plugin plugin = PluginCreator.createPlugin("plugin_ireader");
                // With no plugin object, both flags are cleared, the listeners are reset, and the
                // return also skips the update phase.
                if (plugin == null) {
                    setPluginProcessFlagDone(true);
                    setPluginInstallDone(true);
                    return;
                }

                notifyInstallStart();

                // The status starts as an error, so any branch below that does not set it leads to
                // the built-in install.
                int status = PlugMsg.STATUS_PLUGIN_ERROR_UNKNOWN;

                boolean hasUpdate = plugin.hasUpdate();
                LOG.d("plugin2", "hasupdate: " + hasUpdate);
                if (hasUpdate) {
                    // 更新的是iReader插件版本
                    notifyLocalPluginHasUpdate();
                    // A pending local update is installed through doInstall; only an OK status
                    // records the plugin and saves the app info.
                    status = plugin.doInstall();
                    LOG.d("plugin2", "update plug, install result status: " + status);

                    if (isStatusOk(status)) {
                        // 安装成功后，保存安装信息
                        plugin.install(context);
                        AppInfo.saveAppInfo(context);
                    }
                } else {
                    int presetVersion = PlugSettings.PLUGIN_VERSION;

                    // This branch, like the preset branch below, leaves the status as an error, so
                    // the built-in copy is installed afterwards.
                    if (plugin.needsUninstall()) {
                        uninstall(plugin);
                    } else {
                        // A preset version of 0 skips this comparison; when isUpdateAvailable
                        // accepts the preset version, the file on storage is removed and the
                        // preset is installed by the fallback below.
                        if (presetVersion != 0 &&
                                plugin.isUpdateAvailable(presetVersion)) {
                            notifyLocalPluginHasUpdate();
                            LOG.d("plugin2", "preset has uodate presetVersion: "
                                    + presetVersion + ", so delete sdcard plug file");
                            uninstall(plugin);
                        } else {
                            boolean isInstalled = plugin.isInstalled(0.0, false);
                            // Only an already installed plugin turns the status into OK here,
                            // which skips the built-in install.
                            if (isInstalled) {
                                // 插件已经安装
                                status = PlugMsg.STATUS_PLUGIN_OK;
                            }
                        }
                    }
                }

                // Runs whenever the steps above did not end in STATUS_PLUGIN_OK, including the
                // update path when doInstall failed.
                if (!isStatusOk(status)) {
                    // 如果安装iReader插件失败，就安装内置插件
                    status = plugin.installBuiltin(context);
                    SdkLog.debug("内置插件安装" + (isStatusOk(status) ? "成功" :
                            "失败 status=" + status));
                    if (isStatusOk(status)) {
                        // 安装成功后，保存安装信息
                        plugin.install(context);
                        AppInfo.saveAppInfo(context);
                    }
                }

                isStatusOk(status);

                // 通知安装升级完成
                notifyInstallDone(status);

                // Elapsed milliseconds since the start of the install phase, used only in the log.
                long time = System.currentTimeMillis() - start;
                LOG.d("plugin2", "plug load done, status: " + status + " time: " + time);
            }

            if (mPluginInstallType != Constants.TYPE_PLUGIN_INSTALL_ONLY) {

                // 若网络可用，并且允许自动更新
                boolean isNetworkOk = NetworkUtils.isNetworkOk(context);
                LOG.d("plugin2", "mEnableAutoUpdate: "
                        + ZYReaderPluginApi.mEnableAutoUpdate + " isNetworkOk: " + isNetworkOk);
                // When the request is started, the return skips the final
                // setPluginProcessFlagDone, and the request callbacks end the processing instead;
                // otherwise, for example with no network, processing ends right away.
                if (ZYReaderPluginApi.mEnableAutoUpdate && isNetworkOk) {
                    requestPlugUpdate(context, "plugin_ireader");
                    return;
                }
            }

            // 上面更新或安装完成后，就认为插件处理流程结束
            setPluginProcessFlagDone(true);
        }
    }

    /**
     * 请求插件升级信息
     * @param context 上下文，用户网络判断等
     * @param pluginName 插件ID
     */
    private void requestPlugUpdate(final Context context, final String pluginName) {
        // Posted before the request so the listener hears of the check before any result.
        notifyCheckUpdateStart();

        // Passes an empty from value to the URL builder.
        requestPlugUpdate(pluginName, "", new UpdateCallback<UpdateInfo>() {
            @Override
            public void onError(int code, String msg) {
                notifyError(code, msg);
            }

            @Override
            public void onSuccess(UpdateInfo data) {
                // A server answer saying no update ends processing through notifyHasNoUpdate.
                if (!data.needUpdate) {
                    notifyHasNoUpdate();
                    return;
                }

                int version = data.version;

                Plugin plugin = PluginCreator.createPlugin(pluginName);
                // The server version must also be accepted by the local plugin, otherwise it
                // counts as no update.
                if (plugin != null && plugin.isUpdateAvailable(version)) {
                    LOG.d("plugin2", "requestPlugUpdate data.mForcedUpdate: "
                            + data.forced + " wifi: " + NetworkUtils.isWifi(context));
                    // A forced update skips this Wi-Fi check; a non-forced one off Wi-Fi ends with
                    // an error that also ends processing.
                    if (!data.forced && !NetworkUtils.isWifi(context)) {
                        // 非强制升级，并且不是WiFi网络，就下载失败
                        notifyError(PlugMsg.STATUS_PLUGIN_MOBILE_NETWORK_AND_NOT_FORCE, PlugMsg.getMsg(PlugMsg.STATUS_PLUGIN_MOBILE_NETWORK_AND_NOT_FORCE));
                        return;
                    }

                    // The limit is checked against the count that onSuccess in downloadPlugin
                    // increments after each finished download.
                    if (PluginDownloadRecord.isDownloadTimesOver()) {
                        notifyError(PlugMsg.STATUS_PLUGIN_DOWNLOAD_TIMES_OVER, PlugMsg.getMsg(PlugMsg.STATUS_PLUGIN_DOWNLOAD_TIMES_OVER));
                        return;
                    }

                    boolean isMobileNet = NetworkUtils.isMobile(context);
                    LOG.d("plugin2", "requestPlugUpdate mEnableUpdateInMobileNet: "
                            + ZYReaderPluginApi.mEnableUpdateInMobileNet + " isMobile: " + isMobileNet);
                    // A download starts now when mobile updates are allowed or the device is not
                    // on mobile data; for example, a forced update on mobile data with mobile
                    // updates off is parked, and notifyHasUpdate ends processing so that
                    // downloadPluginByUserAllowed can later pass its processing check.
                    if (ZYReaderPluginApi.mEnableUpdateInMobileNet || !isMobileNet) {
                        downloadPluginInMainThread(context, pluginName, data);
                    } else {
                        mPluginData = data;
                        mPluginName = pluginName;
                        LOG.d("plugin2", "requestPlugUpdate mPluginData： " + mPluginData + " this: " + toString());
                        notifyHasUpdate(data.version);
                    }
                } else {
                    notifyHasNoUpdate();
                }
            }
        });
    }

    /**
     * Builds a URL only for plugin_ireader; an empty URL ends processing and calls neither
     * callback method. The token requester class is chosen by mNetworkType.
     */
    private void requestPlugUpdate(String pluginName, String from, UpdateCallback<UpdateInfo> callback) {
        String url = null;

        if (TextUtils.equals(pluginName, "plugin_ireader")) {
            url = UrlBuilder.buildUrl(AppInfo.getAppParam(pluginName), from);
        }
        if (TextUtils.isEmpty(url)) {
            setPluginProcessFlagDone(true);
            return;
        }

        LOG.d("plugin2", "requestPlugUpdate url: " + url);

        (ZYReaderPluginApi.mNetworkType == Constants.NETWORK_TYPE_HUIDU ? new TokenRequester() : new HttpTokenRequester())
                .request(url, new TokenCallback() {
            @Override
            public void onError(int code, String msg) {
                // Transport errors are passed on unchanged to the caller's callback.
                LOG.d("plugin2", "requestPlugUpdate onError msg: " + msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onResponse(String result) {
                LOG.d("plugin2", "requestPlugUpdate onResponse result: " + result);

                // The parser first judges the raw text; only a success response is turned into a
                // JSON object.
                ResponseParser parser = new ResponseParser<>();
                parser.setRaw(result);
                if (parser.isSuccess()) {
                    JSONObject json = parser.parseResponse(result);
                    UpdateInfo updateInfo = new UpdateInfo();
                    // parseFields fails only when parseResponse returned null, which is reported
                    // as a JSON parse failure.
                    if (updateInfo.parseFields(json)) {
                        if (callback != null) {
                            callback.onSuccess(updateInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(PlugMsg.STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED, PlugMsg.getMsg(PlugMsg.STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED));
                        }
                    }
                } else {
                    if (callback != null) {
                        // A response that is not a success is reported with the parser's own code
                        // and message.
                        callback.onError(parser.code, parser.message);
                    }
                }
            }
        });
    }

    /**
     * 弱网情况下用户允许才能更新，调用此方法立即执行下载更新插件工作
     * @param context
     */
    public void downloadPluginByUserAllowed(Context context) {
        LOG.d("plugin2", "downloadPluginByUserAllowed this: " + toString());
        // Does nothing when no update was parked or another process is still running, so a second
        // call during a download returns early.
        if (mPluginData == null ||
                TextUtils.isEmpty(mPluginName) ||
                ZYReaderPluginApi.mIsPluginProcessing) {
            LOG.d("plugin2",
                    "downloadPluginByUserAllowed return-----, mPluginData: "
                            + mPluginData + " mPluginName: " + mPluginName
                            + " processing: " + ZYReaderPluginApi.mIsPluginProcessing);
            return;
        }

        // Raised before the download so repeated calls are refused until setPluginProcessFlagDone
        // clears it.
        ZYReaderPluginApi.mIsPluginProcessing = true;
        // notifyHasUpdate cleared the handler when the update was parked, so a main-looper handler
        // is created to carry the download and install callbacks.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        // As in downloadPluginInMainThread, a silent update drops the diff URL so the full package
        // is fetched.
        if (!mPluginData.needPrompt) {
            mPluginData.diffDownloadUrl = null;
        }
        downloadPlugin(context, mPluginName, mPluginData.version, mPluginData.downloadUrl, mPluginData.diffDownloadUrl);
    }

    /**
     * 在主线程中做下载
     */
    private void downloadPluginInMainThread(final Context context, final String pluginName, final UpdateInfo data) {
        // With no handler, processing has already ended, so the download is skipped and the flags
        // are reset.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!data.needPrompt) {
                        // 表示静默升级，不管是否支持差量最在，都需要安装
                        data.diffDownloadUrl = null;
                    }
                    downloadPlugin(context, pluginName, data.version, data.downloadUrl, data.diffDownloadUrl);
                }
            });
        } else {
            setPluginProcessFlagDone(true);
        }
    }

    private void downloadPlugin(final Context context, final String pluginName, final int version, final String url,
                                final String diffUrl) {
        // The diff path is taken only when the plugin jar exists and a diff URL is given; for
        // example, with the jar missing, the full URL is used even if the server sent a diff URL.
        String sourcePath = PluginPaths.getPlugJarPath(); // 读取已存在插件文件名
        final boolean diff = FileUtils.isExistingFile(sourcePath) && !TextUtils.isEmpty(diffUrl);
        LOG.d("plugin2", "downloadPlugin sourcePath: " + sourcePath);
        final String downloadUrl = diff ? diffUrl : url;
        LOG.d("plugin2", "downloadPlugin isDiff: " + diff + " url: " + downloadUrl);

        // The returned task is not kept; progress and results arrive only through the callback
        // below.
        FileDownloadHelper.getInstance().startDownload(pluginName, downloadUrl, diff, new DownloadCallback<Void>() {

            @Override
            public void onStart() {
                if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                    ZYReaderPluginApi.mPluginDownloadListener.onDownloadStart();
                }
            }

            @Override
            public void onProgress(long total, long size) {
                if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                    ZYReaderPluginApi.mPluginDownloadListener.onProgressChange(total, size);
                }
            }

            @Override
            public void onError(DownloadException exception) {
                exception.printStackTrace();
                LOG.e("iReaderPro-plugin", "downloadPlugin onError: " + exception.toString());
                if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                    ZYReaderPluginApi.mPluginDownloadListener.onError(PlugMsg.STATUS_PLUGIN_FILE_DOWNLOAD_ERROR, exception.toString());
                }
                // A failed download ends processing and, because true is passed, also drops the
                // install listener.
                setPluginProcessFlagDone(true);
            }

            @Override
            public void onSuccess(Void result) {
                // 增加下载次数记录
                PluginDownloadRecord.incrementDownloadTimes(); // 每下载成功一次增加一次计数

                if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                    ZYReaderPluginApi.mPluginDownloadListener.onDownloadSuccess();
                }

                // The install check runs on a new thread so the download callback returns
                // promptly.
                handlePluginDownloadSuccess(context, pluginName, version, diff);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 下载成功后在新线程中判断是否需要安装插件
     * @param context
     * @param pluginName
     * @param version
     * @param isDiff
     */
    private void handlePluginDownloadSuccess(final Context context, final String pluginName,
                                              final int version, final boolean isDiff) {
        (new Thread(THREAD_NAME_DIFF_INSTALL) {
            // The install work runs on this worker thread named THREAD_NAME_DIFF_INSTALL.
            @Override
            public void run() {
                checkNeedInstallWhenDownloaded(context, pluginName, version, isDiff);
            }
        }).start();
    }
    /**
     * If a plugin is already installed, only the new version and diff flag are recorded; otherwise
     * the downloaded file is installed right away.
     */
    private void checkNeedInstallWhenDownloaded(Context context, String pluginName,
                                                int version, boolean isDiff) {
        Plugin plugin = PluginCreator.createPlugin(pluginName);
        if (plugin == null) {
            setPluginProcessFlagDone(true);
            return;
        }
        boolean isInstalled = plugin.isInstalled(0.0, false);
        LOG.d("plugin2", "checkNeedInstallWhenDownloaded isInstalled: " + isInstalled);

        if (isInstalled) {
            // 若插件已经安装，就直接保存最新版本信息
            PluginDownloadRecord.saveVersionInfo(pluginName, version, isDiff);
            // Passing true here also clears the install listener, unlike the branch below, which
            // keeps it.
            setPluginProcessFlagDone(true);
        } else {
            // 插件没有安装，就进行安装
            notifyInstallStart();

            int status = plugin.doInstall();
            LOG.d("plugin2", "checkNeedInstallWhenDownloaded install result status: " + status);
            if (isStatusOk(status)) {
                // 安装成功后，保存安装信息
                plugin.install(context);
                AppInfo.saveAppInfo(context);
                // Runs only on an OK status and is posted through mHandler, so it is skipped when
                // the handler is gone.
                acceleratePlugin(context); // 安装成功立即加速
            }
            // After this notification, processing ends with false, which keeps the install
            // listener set.
            notifyInstallDone(status);
            // 处理完成,重置下载通知
            setPluginProcessFlagDone(false);
        }
    }

    /**
     * 插件安装完成后，立即进行加速
     */
    private void acceleratePlugin(final Context context) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ZYReaderPluginApi.acceleratePlugin(context);
                }
            });
        }
    }

    /**
     * 差量合成插件
     */
    private boolean pluginDiffPatch(String pluginName) {
        // The old file, the patch and the merged result each come from PluginPaths for the same
        // plugin name.
        String oldPath = PluginPaths.getPluginPathByName(pluginName);
        String patchPath = PluginPaths.getDiffZipPath(pluginName);
        String resultPath = PluginPaths.getPatchJarPath(pluginName); // 合成后的插件文件名

        int result = PatchUtil.patch(oldPath, resultPath, patchPath);
        // A return of 0 from PatchUtil.patch counts as success.
        boolean isOk = result == 0;
        LOG.d("plugin2", "pluginDiffPatch pluginName: " + pluginName + " result: " + result);
        LOG.d("plugin2", "pluginDiffPatch resultPath: " + resultPath + " oldPath: " + oldPath);
        // On success the patch and the old file are deleted and the merged file is moved to the
        // old path; on failure only the patch is removed. The move result is only logged, so true
        // can be returned even if the move failed.
        if (isOk) {
            FileUtils.removeFile(new File(patchPath));
            FileUtils.removeFile(new File(oldPath));
            boolean isRenameOk = FileUtils.moveFile(resultPath, oldPath);
            LOG.d("plugin2", "pluginDiffPatch isRenameOk: " + isRenameOk);
        } else {
            FileUtils.removeFile(new File(patchPath));
        }

        return isOk;
    }

    /**
     * Like every notify method here, it posts through mHandler and does nothing once the handler
     * is null.
     */
    private void notifyCheckUpdateStart() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                        ZYReaderPluginApi.mPluginDownloadListener.onCheckUpdateStart();
                    }
                }
            });
        }
    }

    /**
     * After onHasUpdate, processing ends, which also calls onProgressFinish and removes the
     * download listener.
     */
    private void notifyHasUpdate(final int version) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                        ZYReaderPluginApi.mPluginDownloadListener.onHasUpdate(version);
                    }

                    setPluginProcessFlagDone(true);
                }
            });
        }
    }

    private void notifyHasNoUpdate() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                    ZYReaderPluginApi.mPluginDownloadListener.onNoUpdate();
                }
                // 处理完成,重置下载通知
                setPluginProcessFlagDone(true);
            }
        });
    }

    /**
     * The error is logged right away, but the listener call and the end of processing happen only
     * if a handler is still set.
     */
    private void notifyError(final int code, final String errorMsg) {
        LOG.d("plugin2", "notifyError error msg: " + errorMsg);

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ZYReaderPluginApi.mPluginDownloadListener != null) {
                        ZYReaderPluginApi.mPluginDownloadListener.onError(code, errorMsg);
                    }

                    setPluginProcessFlagDone(true);
                }
            });
        }
    }

    /**
     * 安装开始
     */
    private void notifyInstallStart() {
        // onInstall(false) marks the start; notifyInstallDone sends onInstall(true) on success.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ZYReaderPluginApi.mPluginInstallProcessListener != null) {
                        ZYReaderPluginApi.mPluginInstallProcessListener.onInstall(false);
                    }
                }
            });
        }
    }

    /**
     * 安装完成
     * @param status
     */
    private void notifyInstallDone(final int status) {
        // The message is looked up on the calling thread and captured as a final value for the
        // posted runnable.
        String errorMsg = null;
        if (!isStatusOk(status)) {
            errorMsg = PlugMsg.getMsg(status);
            LOG.d("plugin2", "notifyInstallDone error status: " + status + " msg: " + errorMsg + "---------");
        }
        final String finalErrorMsg = errorMsg;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ZYReaderPluginApi.mIsPluginInstalling = false;
                    if (ZYReaderPluginApi.mPluginInstallProcessListener != null) {
                        if (isStatusOk(status)) {
                            ZYReaderPluginApi.mPluginInstallProcessListener.onInstall(true);
                        } else {
                            // These three statuses mean there was no plugin file to install, so
                            // the listener gets onHasNoPluginFile instead of onError.
                            if (status != PlugMsg.STATUS_PLUGIN_DOWNLOAD_FILE_NOT_EXIST &&
                                    status != PlugMsg.STATUS_PLUGIN_COPLY_FILE_FAILED_FROM_ASSET &&
                                    status != PlugMsg.STATUS_PLUGIN_NO_DOWNLOAD_PLUGIN_AND_NO_PRESET) {
                                ZYReaderPluginApi.mPluginInstallProcessListener.onError(status, finalErrorMsg);
                            } else {
                                ZYReaderPluginApi.mPluginInstallProcessListener.onHasNoPluginFile();
                            }
                        }
                    }

                    // For install-only there is no later phase, so the install listener is
                    // dropped.
                    boolean isSetNull = mPluginInstallType == Constants.TYPE_PLUGIN_INSTALL_ONLY;

                    setPluginInstallDone(isSetNull);
                }
            });
        } else {
            // With no handler, the install flag is cleared directly on the current thread.
            boolean isSetNull = (mPluginInstallType == Constants.TYPE_PLUGIN_INSTALL_ONLY);
            setPluginInstallDone(isSetNull);
        }
    }

    private boolean isStatusOk(int status) {
        return status == PlugMsg.STATUS_PLUGIN_OK;
    }

    private void notifyLocalPluginHasUpdate() {
        LOG.d("plugin2", "notifyLocalPluginHasUpdate");
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ZYReaderPluginApi.mPluginInstallProcessListener != null) {
                        ZYReaderPluginApi.mPluginInstallProcessListener.onHasUpdate();
                    }
                }
            });
        }
    }

    /**
     * Runs directly on the main thread; from another thread it posts through mHandler, or runs in
     * place when there is no handler.
     */
    private void setPluginProcessFlagDone(final boolean isResetInstall) {
        if (Tools.isMainThread()) {
            setPluginProcessFlagDoneInMain(isResetInstall);
        } else {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPluginProcessFlagDoneInMain(isResetInstall);
                    }
                });
            } else {
                setPluginProcessFlagDoneInMain(isResetInstall);
            }
        }
    }

    /**
     * The download listener gets onProgressFinish once and is then removed, so a later process
     * needs a newly set listener.
     */
    private void setPluginProcessFlagDoneInMain(boolean isResetInstall) {
        ZYReaderPluginApi.mIsPluginProcessing = false;

        if (ZYReaderPluginApi.mPluginDownloadListener != null) {
            ZYReaderPluginApi.mPluginDownloadListener.onProgressFinish();
        }

        ZYReaderPluginApi.mPluginDownloadListener = null;

        if (isResetInstall) {
            ZYReaderPluginApi.mPluginInstallProcessListener = null;
        }

        // Clearing the handler makes later notify calls no-ops until checkUpdate or
        // downloadPluginByUserAllowed sets one again.
        if (mHandler != null) {
            mHandler = null;
        }

        LOG.d("plugin2", "setPluginProcessFlagDone process done, set mPluginDownloadListener null--------------------");
    }

    private void setPluginInstallDone(boolean isResetInstall) {
        ZYReaderPluginApi.mIsPluginInstalling = false;

        LOG.d("plugin2", "setPluginInstallDone needResetListener: " + isResetInstall);

        // The install listener is removed when asked, or whenever ZYReaderPluginApi reports the
        // plugin installed, even if false was passed.
        if (isResetInstall || ZYReaderPluginApi.isPluginInstalled()) {
            LOG.d("plugin2", "setPluginInstallDone plugin installed, so set mPluginInstallProcessListener null--------------------");
            ZYReaderPluginApi.mPluginInstallProcessListener = null;
        }
    }

    private void uninstall(Plugin plugin) {
        // The plugin file on storage is deleted only if it exists, then the plugin's own uninstall
        // step runs.
        String pluginPath = PluginPaths.getPluginPathByName(plugin.pluginName);
        if (FileUtils.isExistingFile(pluginPath)) {
            FileUtils.removeFilePath(pluginPath);
        }
        plugin.uninstall();
    }
}
