package com.belrenor.http;

import com.belrenor.error.DownloadError;

/** Hears a file download (downloader.FileDownloader): started, progress (bytes so far, total or -1), finished, failed. */
public abstract class ResponseListener {
    public abstract void onStart();

    public abstract void onProgress(long progress, long total);

    public abstract void onFinish(DownloadResponse download);

    public abstract void onError(DownloadError error);
}
