/*
 * Makes sure an advanced native campaign's content has a readable file, then schedules
 * CacheFileReadyTask to load it. If contentUrl already names an existing file, that file is used
 * as is. Otherwise a file named from a hash of the URL path is created in a DirectoryCache
 * directory and filled with a decoded header, a FileCache value and the content URL. Success
 * rewrites contentUrl to the file's absolute path; any failure reports error 880013 to the
 * controller with the campaign.
 */
package com.belrenor.nativeadvanced;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache6.FileCache;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.error.ApiError;
import com.belrenor.model2.Campaign3;
import com.belrenor.storage.DirectoryCache;
import com.belrenor.thread.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Worker task that locates or writes the local file for an advanced native ad's content
 * and hands it to the controller.
 */
public final class CacheDownloadTask implements Runnable {

    public final AdvancedNativeController controller;
    public final Campaign3 campaign;
    public final int messageCode;

    public CacheDownloadTask(AdvancedNativeController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
        // Mode 2 is later forwarded by CacheFileReadyTask to loadAdvancedWebview.
        this.messageCode = 2;
    }

    @Override
    public final void run() {
        String header = StringDecoder.decode(16217);
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            try {
                String contentUrl = this.campaign.contentUrl;
                file = new File(contentUrl);
                if (!file.exists()) {
                    String dir = DirectoryCache.getPath(9);
                    String fileName = StringHasher.hashString(UrlUtils.getUrlPath(this.campaign.contentUrl));
                    if (TextUtils.isEmpty(fileName)) {
                        // If hashing the URL path gives an empty name, the current time in
                        // milliseconds is used so the file still gets a name.
                        fileName = String.valueOf(System.currentTimeMillis());
                    }
                    fileName = fileName.concat(StringDecoder.decode(23112));
                    file = new File(dir, fileName);
                    // An existing file with the same hashed name is reused without rewriting, so
                    // one content URL maps to one file.
                    if (!file.exists()) {
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write((header + FileCache.getInstance().getValue() + StringDecoder.decode(9542) + this.campaign.contentUrl).getBytes());
                        fileOutputStream.flush();
                    }
                }
            } catch (Exception e) {
                // A write error clears the campaign payload and removes the partly written file, so
                // the file check below fails.
                e.printStackTrace();
                this.campaign.payload = "";
                if (fileOutputStream != null) {
                    file.delete();
                }
            } finally {
                if (fileOutputStream != null) {
                    // A failure while closing escapes to the outer catch and ends in the same
                    // 880013 report.
                    fileOutputStream.close();
                }
            }
            // The path is rewritten only after the file is confirmed to be a readable regular
            // file; the follow-up task then runs on the shared executor.
            if (file.exists() && file.isFile() && file.canRead()) {
                this.campaign.contentUrl = file.getAbsolutePath();
                TaskExecutor.getInstance().execute(new CacheFileReadyTask(this, file));
                return;
            }
            ApiError error = new ApiError(880013);
            AdvancedNativeController advancedNativeController = this.controller;
            advancedNativeController.getClass();
            advancedNativeController.failLoad(error, this.campaign);
        } catch (Exception e) {
            ApiError error = new ApiError(880013);
            AdvancedNativeController advancedNativeController = this.controller;
            advancedNativeController.getClass();
            advancedNativeController.failLoad(error, this.campaign);
        }
    }
}
