/*
 * Carries a DownloadTask result back to the FetchTask that started it. Either way the URL leaves
 * pendingUrls, so a later download() can queue it again. The listener then gets onSuccess only
 * when DiskStorage confirms the cached file exists, and onError otherwise.
 */
package com.belrenor.filecache;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.common.StoragePaths;

public final class TaskCallback implements DownloadCallback {
    public final FetchTask task;

    public TaskCallback(FetchTask fetchTask) {
        this.task = fetchTask;
    }

    @Override
    public final void onFailure(String errorMessage) {
        try {
            // The URL is removed before the listener is told, so it is freed even if the listener
            // throws. In that case the catch reports the same error again.
            task.cache.pendingUrls.remove(task.url);

            if (task.listener != null) {
                task.listener.onError(task.url, errorMessage);
            }
        }catch (Exception error){
            String tag = StoragePaths.TAG;
            if (task.listener != null) {
                task.listener.onError(task.url, errorMessage);
            }
        }
    }

    @Override
    public final void onFileReady(String localPath, String url) {
        try {
            task.cache.pendingUrls.remove(url);
            // An empty local path returns without telling the listener.
            if (TextUtils.isEmpty(localPath)) return;
            // Success is decided by the file's existence, not by its content.
            if (task.cache.storage.hasCachedFile(url, localPath)) {
                if (task.listener != null) task.listener.onSuccess(url);
            } else {
                if (task.listener != null) task.listener.onError(url, SigL360.getString(32579));
            }
        }catch (Exception error){
            String tag = StoragePaths.TAG;
            if (task.listener != null) task.listener.onError(url, error.getMessage());
        }
    }
}
