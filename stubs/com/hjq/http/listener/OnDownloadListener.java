package com.hjq.http.listener;

import java.io.File;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) download callback; every call comes on the
 * main thread.
 */
public interface OnDownloadListener {

    default void onDownloadStart(File file) {
    }

    void onDownloadProgressChange(File file, int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail(File file, Throwable throwable);

    default void onDownloadEnd(File file) {
    }
}
