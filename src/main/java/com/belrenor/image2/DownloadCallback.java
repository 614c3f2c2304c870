/*
 * Adapts HTTP download events to a DownloadTask. Start and progress events are ignored, and
 * completion hands off to the task's deliverFile, which re-checks the file length. Errors are
 * reported through the task with the error reason and the URL in the message.
 */
package com.belrenor.image2;

import com.StringDecoder;
import com.belrenor.error.DownloadError;
import com.belrenor.http.DownloadResponse;
import com.belrenor.http.ResponseListener;

public final class DownloadCallback extends ResponseListener {
    public final DownloadTask task;

    public DownloadCallback(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(long progress, long total) {
    }

    @Override
    public final void onFinish(DownloadResponse download) {
        DownloadTask downloadTask = this.task;
        String filePath = downloadTask.filePath;
        downloadTask.deliverFile();
    }

    @Override
    public final void onError(DownloadError hmsDownloadError) {
        DownloadTask downloadTask = this.task;
        downloadTask.reportError(downloadTask.url, StringDecoder.decode(24276) + hmsDownloadError.reason + StringDecoder.decode(24277) + this.task.url);
    }
}
