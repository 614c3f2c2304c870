/*
 * Checks a URL and, if it is usable, queues a DownloadTask on the shared executor. The task then
 * reports back through the callback that was passed in.
 */
package com.belrenor.filecache;

import android.webkit.URLUtil;

import com.SigL360;
import com.belrenor.common.StoragePaths;
import com.belrenor.deviceinfo2.StringUtils2;
import com.belrenor.tasks.TaskExecutor;

public abstract class Downloader {

    public static void startDownload(DownloadCallback callback, String fileUrl, String targetPath) {

        try {
            // URLUtil.isNetworkUrl accepts only http and https, so other schemes fail here with a
            // fixed message.
            if (StringUtils2.isBlank(fileUrl) || !URLUtil.isNetworkUrl(fileUrl)) {
                callback.onFailure(SigL360.getString(31011));
                return;
            }

            CacheExecutor cacheExecutor = ExecutorHolder.INSTANCE;
            DownloadTask task = new DownloadTask(callback, fileUrl, targetPath);
            TaskExecutor executor = cacheExecutor.taskExecutor;
            // Without a TaskExecutor the task never runs and the callback is never called.
            if (executor != null) {
                executor.register(task, null);
                executor.executor.execute(task);
            }
        }catch (Throwable error){
            String tag = StoragePaths.TAG;
        }
    }
}
