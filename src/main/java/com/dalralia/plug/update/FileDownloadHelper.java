/*
 * Keeps one shared DownloadManager, built when the instance is first created, and uses it to queue
 * plugin file downloads. Each request it creates asks for an uncompressed body. startDownload
 * picks the target file from PluginPaths, and that file depends on whether the download is a diff.
 */
package com.dalralia.plug.update;

import android.text.TextUtils;

import com.dalralia.plug.tools.LOG;

import download.DownloadCallback;
import download.HttpClient;
import download.HttpClientProvider;

import downloader.DownloadManager;

import ireader.plugin.PluginPaths;

import request.Request;

public class FileDownloadHelper {

    /**
     * Created under the class lock in getInstance, so concurrent first calls all get the same
     * instance.
     */
    private static FileDownloadHelper instance;

    private DownloadManager downloader;

    private FileDownloadHelper() {
        initDownloader();
    }

    public static FileDownloadHelper getInstance() {
        synchronized (FileDownloadHelper.class) {
            if (instance == null) {
                instance = new FileDownloadHelper();
            }
            return instance;
        }
    }

    private void initDownloader() {
        HttpClient client = HttpClientProvider.getClient();
        // The anonymous subclass overrides request creation so that each download sends
        // Accept-Encoding: identity, which under HTTP asks the server not to compress the body;
        // the header is added before the superclass prepare step runs.
        downloader = new DownloadManager(client, 1) {
            @Override
            public Request createRequest(String id, String url) {
                return new Request(id, url) {
                    @Override
                    public void onPrepare() {
                        addHeader("Accept-Encoding", "identity");
                        super.onPrepare();
                    }
                };
            }
        };
    }

    public DownloadManager.DownloadTask startDownload(String pluginName, String url, boolean isDiff,
                                                      DownloadCallback<Void> callback) {
        LOG.d("plugin2 FileDownloadHelper add pluginName: "
                + pluginName + " downloadUrl: " + url);
        // A null or empty url returns null without queueing anything, and so does any plugin name
        // other than plugin_ireader, so the callback is never invoked in either case.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (TextUtils.equals("plugin_ireader", pluginName)){
            String filePath = PluginPaths.getPluginPath(pluginName, isDiff); // 全新下载的插件路径
            return downloader.enqueue(filePath, url, callback);
        } else {
            return null;
        }
    }
}
