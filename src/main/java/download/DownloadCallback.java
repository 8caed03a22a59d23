package download;

/**
 * Progress and result of one download. DownloadManager calls these on the main thread:
 * onStart, onProgress (repeatedly), then onSuccess or onError, then onFinish.
 */
public interface DownloadCallback<T> {

    void onStart();

    void onProgress(long total, long size);

    void onError(DownloadException exception);

    void onSuccess(T result);

    void onFinish();
}
