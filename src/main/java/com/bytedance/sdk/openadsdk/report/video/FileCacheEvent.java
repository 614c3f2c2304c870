/*
 * Records cache timing and retry figures and, when caching is on, the length of the cached media
 * file. The MediaSource2 given to the constructor supplies the cache switch, directory and file
 * name. fillFileInfo uses them to find the file and adds its length to the ReportContext's JSON.
 * fillJson writes the three setter values into a JSON object the caller supplies. Unlike
 * FileCheckEvent, fillFileInfo here does not call the superclass version first.
 */
package com.bytedance.sdk.openadsdk.report.video;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bykv.vk.openvk.nb.nb.media.util.CacheFileUtils;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;
import com.bykv.vk.openvk.component.video.core.utils.FileLengthUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCacheEvent extends ReportEvent2 {
    private final MediaSource2 cacheConfig;
    private long downloadTime;
    private long lastModified;
    private int retryCount;

    public FileCacheEvent(MediaSource2 mediaSource) {
        this.cacheConfig = mediaSource;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public void fillFileInfo(ReportContext reportContext) {
        // With caching off nothing is added, so the length key is absent from the report rather
        // than zero.
        if (this.cacheConfig.isCacheEnabled()) {
            String cacheDir = this.cacheConfig.getCacheDir();
            String fileName = this.cacheConfig.getFileName();
            File hashedFile = CacheFileUtils.getHashedFile(cacheDir, fileName);
            File orCreateFile = CacheFileUtils.getOrCreateFile(cacheDir, fileName);
            // Prefer the second file when it is already on disk
            if (orCreateFile.exists()) {
                hashedFile = orCreateFile;
            }
            int fileLength = FileLengthUtils.getFileLength(hashedFile);
            JSONObject json = reportContext.getJson();
            // A JSONException on this put is swallowed, which leaves the report without the
            // length.
            try {
                json.put(StringDecoder.decode(35356), fileLength);
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(35357), this.lastModified);
            json.put(StringDecoder.decode(35358), this.downloadTime);
            json.put(StringDecoder.decode(35359), this.retryCount);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(35360), e.getMessage());
        }
    }
}
