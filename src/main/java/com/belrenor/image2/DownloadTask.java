/*
 * Runs one image download as a DownloadJob. It reuses a non-empty file already at filePath unless
 * forceDownload is set, and otherwise downloads into that path through FileDownloader with a
 * DownloadCallback. Results and errors reach the listener only as tasks posted to TaskExecutor,
 * and with no listener they are dropped.
 */
package com.belrenor.image2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.tasks.DownloadJob;
import com.belrenor.downloader.FileDownloader;
import com.belrenor.common.StoragePaths;
import com.belrenor.text.StringFormatter;
import com.belrenor.thread.TaskExecutor;

import java.io.File;

public final class DownloadTask extends DownloadJob {
    public final String url;
    public final String filePath;
    public ImageDownloadListener listener;
    public boolean forceDownload = false;

    public DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        if (!this.forceDownload) {
            // An empty filePath is rejected only on the cache path; a forced download goes
            // straight to download with it.
            if (TextUtils.isEmpty(this.filePath)) {
                reportError(this.url, StringDecoder.decode(24278));
                return;
            }
            File file = new File(this.filePath);
            // A zero-length file counts as missing, so an interrupted earlier download is fetched
            // again.
            if (!file.exists() || file.length() <= 0) {
                download();
            } else {
                deliverFile();
            }
        } else {
            download();
        }
    }

    public final void download() {
        try {
            // If nothing exists at the path, mkdirs creates it and its parents as directories and
            // delete removes the last one again, leaving the parent directories in place and the
            // path free for the download. An existing file skips mkdirs and is deleted so it gets
            // replaced.
            File file = new File(this.filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            FileDownloader.download(file, this.url, new DownloadCallback(this));
        } catch (Exception e) {
            reportError(this.url, e.getMessage());
            String rootDir = StoragePaths.rootDir;
        } catch (OutOfMemoryError error) {
            reportError(this.url, error.getMessage());
        }
    }

    public final void deliverFile() {
        // Success requires a non-empty file on disk; an empty or missing one is turned into an
        // error report.
        if (new File(this.filePath).length() > 0) {
            String url = this.url;
            String filePath = this.filePath;
            ImageDownloadListener hmsDownloadTaskCallback = this.listener;
            if (hmsDownloadTaskCallback != null) {
                TaskExecutor.getInstance().post(new AdvertisingSignalProvider(hmsDownloadTaskCallback, filePath, url));
                return;
            }
            return;
        }
        reportError(this.url, StringFormatter.concat(new StringBuilder(StringDecoder.decode(24279)), this.filePath, StringDecoder.decode(24280)));
    }

    public final void reportError(String url, String message) {
        ImageDownloadListener hmsDownloadTaskCallback = this.listener;
        if (hmsDownloadTaskCallback != null) {
            TaskExecutor.getInstance().post(new PreloadRecord(hmsDownloadTaskCallback, url, message));
        }
    }
}
