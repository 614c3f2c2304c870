/*
 * Runs once SplashCacheWriteTask has a readable local file and loads it into the splash WebView
 * through SplashController.loadSplashWebView, passing a decoded prefix joined to the file's
 * absolute path along with the write task's load type and campaign.
 */
package com.belrenor.splash;

import com.StringDecoder;

import java.io.File;

public final class SplashCacheCallbackTask implements Runnable {

    public final SplashCacheWriteTask writeTask;
    public final File cacheFile;

    public SplashCacheCallbackTask(SplashCacheWriteTask writeTask, File cacheFile) {
        this.writeTask = writeTask;
        this.cacheFile = cacheFile;
    }

    @Override
    public final void run() {
        SplashController controller = writeTask.controller;
        String contentUrl = new StringBuilder(StringDecoder.decode(16871)).append(cacheFile.getAbsolutePath()).toString();
        SplashCacheWriteTask task = writeTask;
        SplashController.loadSplashWebView(task.loadType, controller, task.campaign, contentUrl);
    }
}
