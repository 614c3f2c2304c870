package com.belrenor.preload;

import com.StringDecoder;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache7.CacheManager;
import com.belrenor.imageloader.PreloadRecord;
import com.belrenor.imageloader.UrlFetchTask;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.actions.ViewSizeHelper;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.device2.EncodeUtils;

import java.io.InputStream;

/**
 * Streaming download task.
 * Writes data from the stream directly to disk cache.
 */
public final class StreamCacheTask2 extends PreloadRecord {

    public final boolean highPriority;

    /**
     * Creates a streaming cache task.
     *
     * @param highPriority whether to use the high-priority executor
     * @param item         ad data of the download
     * @param url          url to download
     */
    public StreamCacheTask2(boolean highPriority, BaseAdData item, String url) {
        // item is not stored; only the url and the priority flag are kept.
        super(url);

        this.highPriority = highPriority;
    }

    /**
     * Saves the stream to disk cache.
     */
    @Override
    public final boolean saveStream(InputStream is) {
        ViewSizeHelper vs = ViewSizeHelper.getInstance();
        boolean savedOk = false;

        // Step 1: null check
        if (url != null && is != null) {
            // Step 2: compute file hash from url
            String fileHash = EncodeUtils.getCachedHash(url);
            // A null url or stream returns false without writing. The file goes to cache type 1
            // under the url hash, which is where isCachedLocally looks.
            CacheManager cm = CacheManager.getInstance();
            // Step 3: write stream to disk cache
            savedOk = cm.writeStream(1, fileHash, is);
        }

        return savedOk;
    }

    /**
     * Dispatches the download task to the executor matching its priority.
     *
     * @param downloadTask the download task to enqueue
     */
    @Override
    public final void enqueue(UrlFetchTask downloadTask) {
        if (highPriority) {
            // Executor priority 5 for high-priority tasks, 4 otherwise.
            TaskExecutor.getInstance().execute(downloadTask, 5);
        } else {
            TaskExecutor.getInstance().execute(downloadTask, 4);
        }
    }

    /**
     * Called on failure. Dispatches failure callback with the error message.
     *
     * @param errorMsg error message
     */
    @Override
    public final void onError(String errorMsg) {
        PreloadDispatcher.getInstance().onPreloadFailure(url, new KeyValuePair2(StringDecoder.decode(17051), errorMsg));
    }

    /**
     * Dispatches success callback with level 100.
     */
    @Override
    public final void onLoaded() {
        // Reports level 100, which passes any preloadPriority up to 100 in onPreloadSuccess.
        PreloadDispatcher.getInstance().onPreloadSuccess(100, url);
    }
}
