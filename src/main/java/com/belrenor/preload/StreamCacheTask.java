/*
 * A UrlDownloader that stores the downloaded stream in cache area 3 under the encoded URL, runs
 * its jobs on TaskExecutor with argument 5, and reports failures to the PreloadDispatcher keyed by
 * the same URL.
 */
package com.belrenor.preload;

import com.StringDecoder;
import com.belrenor.actions.ViewSizeHelper;
import com.belrenor.cache7.CacheManager;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.tasks.DownloadJob;
import com.belrenor.download.UrlDownloader;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;

import java.io.InputStream;

public final class StreamCacheTask extends UrlDownloader {
    @Override // UrlDownloader
    public final boolean saveStream(InputStream stream) {
        ViewSizeHelper.getInstance();
        String url = this.url;
        // Returns false without writing when url or stream is null; otherwise it returns whatever
        // writeStream reports.
        return url != null && stream != null && CacheManager.getInstance().writeStream(3, EncodeUtils.encode(url), stream);
    }

    public StreamCacheTask(String tagUrl) {
        super(tagUrl);
    }

    @Override // UrlDownloader
    public final void onStarted() {
    }

    @Override // UrlDownloader
    public final void execute(DownloadJob job) {
        TaskExecutor.getInstance().execute(job, 5);
    }

    @Override // UrlDownloader
    public final void onDownloadFailed(String error) {
        // The downloader's message is paired with a fixed decoded key before reaching the
        // dispatcher.
        PreloadDispatcher.getInstance().onPreloadFailure(url, new KeyValuePair2(StringDecoder.decode(17051), error));
    }
}
