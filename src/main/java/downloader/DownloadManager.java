/*
 * Runs each download as a task on a fixed thread pool: the task opens the connection through
 * HttpClient, streams the body into a temporary file beside the target, then replaces the target
 * with it. Progress and the outcome reach the DownloadCallback by posting to a main-thread
 * Handler, so callbacks arrive in the order they were posted. A task reports one of onSuccess or
 * onError, each followed by onFinish in the same posted runnable.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import download.DownloadCallback;
import download.DownloadException;
import download.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import request.Request;

/**
 * Downloads URLs into files on at most maxParallel worker threads. The file is written next to its
 * target as "<path>.tmp" and renamed when complete. Callbacks run on the main thread.
 */
public class DownloadManager {

    private final HttpClient client;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadManager(HttpClient client, int maxParallel) {
        this.client = client;
        // At least one thread: a maxParallel of 0 or below still gives a pool of 1, and tasks
        // beyond the pool size wait in its queue.
        this.executor = Executors.newFixedThreadPool(Math.max(1, maxParallel));
    }

    /**
     * Makes the request of one download; subclasses may add headers in its onPrepare.
     */
    public Request createRequest(String id, String url) {
        return new Request(id, url);
    }

    public DownloadTask enqueue(String filePath, String url, DownloadCallback<Void> callback) {
        // The target path doubles as the request id.
        DownloadTask task = new DownloadTask(createRequest(filePath, url), filePath, callback);
        executor.execute(task);
        return task;
    }

    /**
     * One queued download.
     */
    public class DownloadTask implements Runnable {

        private final Request request;
        private final String filePath;
        private final DownloadCallback<Void> callback;

        DownloadTask(Request request, String filePath, DownloadCallback<Void> callback) {
            this.request = request;
            this.filePath = filePath;
            this.callback = callback;
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
            File target = new File(filePath);
            File tmp = new File(filePath + ".tmp");
            HttpURLConnection conn = null;
            try {
                request.onPrepare();
                conn = client.open(request);
                // Asking for the status sends the request; any code but 200 fails, so even 204 or
                // 206 is reported as an error carrying that code.
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    fail(new DownloadException(code, "HTTP " + code + " " + request.getUrl()));
                    return;
                }
                // -1 when the server sends no length, and onProgress then receives that -1 as
                // total.
                final long total = conn.getContentLength();
                File parent = tmp.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(tmp);
                long size = 0;
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        size += len;
                        // done copies size into a final local because the runnable reads it later
                        // on the main thread while size keeps growing.
                        final long done = size;
                        // One main-thread post per chunk read, so a large file queues many
                        // progress calls.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(total, done);
                            }
                        });
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // The old target is removed first since renameTo can fail when the destination
                // exists.
                if (target.exists()) {
                    target.delete();
                }
                if (!tmp.renameTo(target)) {
                    fail(new DownloadException(0, "rename failed: " + filePath));
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                });
            } catch (Exception e) {
                // Any exception, including one from onPrepare or from opening the connection,
                // drops the partial temp file and reports code 0.
                tmp.delete();
                fail(new DownloadException(e.toString(), e));
            } finally {
                // Runs on every exit, including the early returns after fail.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void fail(final DownloadException exception) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(exception);
                    callback.onFinish();
                }
            });
        }

        /**
         * With a null callback nothing is posted, but the download still runs.
         */
        private void post(Runnable r) {
            if (callback != null) {
                mainHandler.post(r);
            }
        }
    }
}
