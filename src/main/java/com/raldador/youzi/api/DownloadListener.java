package com.raldador.youzi.api;

/**
 * Progress of one ApiClient.download, called on the main thread: onStart, then onProgress with
 * the percentage, then onSuccess with the saved file's path or onFail with the reason.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFail(String message);
}
