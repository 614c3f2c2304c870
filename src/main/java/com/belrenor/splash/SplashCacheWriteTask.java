/*
 * Makes the campaign's templateSource point at a readable local file, then hands off to
 * SplashCacheCallbackTask on the executor. When templateSource is not an existing path, it writes
 * a small file into cache directory 9 holding a decoded prefix, the FileCache value, a decoded
 * separator and the source string, then repoints templateSource at it. Every failure ends in
 * ApiError 880013 dispatched through the controller with load type 2.
 */
package com.belrenor.splash;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.error.ApiError;
import com.belrenor.model2.Campaign3;
import com.belrenor.storage.DirectoryCache;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.cache6.FileCache;

import java.io.File;
import java.io.FileOutputStream;

public final class SplashCacheWriteTask implements Runnable {

    public final SplashController controller;
    public final Campaign3 campaign;
    public final int loadType;

    public SplashCacheWriteTask(SplashController controller, Campaign3 campaign) {
        this.controller = controller;
        this.campaign = campaign;
        this.loadType = 2;
    }

    @Override
    public final void run() {
        String pkg = StringDecoder.decode(16217);
        FileOutputStream fos = null;
        File cacheFile = null;
        try {
            try {
                // An existing path is used directly and nothing is written.
                cacheFile = new File(this.campaign.templateSource);
                if (!cacheFile.exists()) {
                    // Write the template into a local cache file unless one exists
                    String cacheDir = DirectoryCache.getPath(9);
                    // An empty hash of the URL path falls back to the current time in milliseconds
                    // as the file name.
                    String urlHash = StringHasher.hashString(UrlUtils.getUrlPath(this.campaign.templateSource));
                    String fileName = (TextUtils.isEmpty(urlHash) ? String.valueOf(System.currentTimeMillis()) : urlHash)
                            .concat(StringDecoder.decode(23112));
                    cacheFile = new File(cacheDir, fileName);
                    // A file with the same hashed name is reused without rewriting.
                    if (!cacheFile.exists()) {
                        fos = new FileOutputStream(cacheFile);
                        StringBuilder sb = new StringBuilder(pkg);
                        sb.append(FileCache.getInstance().getValue());
                        sb.append(StringDecoder.decode(9542));
                        sb.append(this.campaign.templateSource);
                        fos.write(sb.toString().getBytes());
                        fos.flush();
                    }
                }
            } catch (Exception e) {
                // A write failure clears the payload and removes the partially written file, so
                // the file check below fails.
                e.printStackTrace();
                // The partial file is deleted only when the stream was opened; otherwise the check
                // below fails on its own.
                this.campaign.payload = "";
                if (fos != null) {
                    cacheFile.delete();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
            // On success templateSource becomes the local absolute path and the callback task is
            // queued.
            if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
                this.campaign.templateSource = cacheFile.getAbsolutePath();
                TaskExecutor.getInstance().execute(new SplashCacheCallbackTask(this, cacheFile));
                return;
            }
            // Reached when the file is missing, not a regular file or unreadable.
            ApiError error = new ApiError(880013);
            String unitId = this.controller.sessionId;
            this.controller.dispatchEvent(error, this.loadType, this.campaign);
            return;
        } catch (Exception e) {
            // Any failure while closing or checking the file is reported below
        }
        // Example: a null templateSource makes new File throw in the inner try, cacheFile stays
        // null, the check above throws, and the outer catch leads here.
        ApiError error = new ApiError(880013);
        String unitId = this.controller.sessionId;
        this.controller.dispatchEvent(error, this.loadType, this.campaign);
    }
}
