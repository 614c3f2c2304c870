/*
 * Runs once CacheDownloadTask has a readable file and starts the webview load with a decoded
 * prefix followed by the file's absolute path, reusing the parent task's controller, campaign and
 * load mode.
 */
package com.belrenor.nativeadvanced;

import com.StringDecoder;

import java.io.File;

/** Runnable posted to the executor once a cached resource file is ready for rendering. */
public final class CacheFileReadyTask implements Runnable {

    public final CacheDownloadTask parentTask;
    public final File cachedFile;

    public CacheFileReadyTask(CacheDownloadTask parentTask, File cachedFile) {
        this.parentTask = parentTask;
        this.cachedFile = cachedFile;
    }

    @Override
    public final void run() {
        AdvancedNativeController.loadAdvancedWebview(
            parentTask.controller,
            new StringBuilder(StringDecoder.decode(16871)).append(cachedFile.getAbsolutePath()).toString(),
            parentTask.campaign,
            parentTask.messageCode
        );
    }
}
