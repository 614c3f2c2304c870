/*
 * Serves one ResourceCache.download request on a worker thread. If DiskStorage already holds
 * non-empty text for the URL, it reports success at once. Otherwise it builds the hashed cache
 * path and starts a Downloader download into it, and a TaskCallback bound to this task handles the
 * result. Each path takes the URL out of pendingUrls when it finishes.
 */
package com.belrenor.filecache;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.tasks.DownloadJob;

public final class FetchTask extends DownloadJob {
    public final ResourceCache cache;
    public final String url;
    public final RequestListener2 listener;

    public FetchTask(ResourceCache resourceCache, String fetchUrl, RequestListener2 requestListener) {
        this.cache = resourceCache;
        this.url = fetchUrl;
        this.listener = requestListener;
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        // readCached returns null for a missing or empty file or a read error, and each of these
        // leads to a download.
        String text = cache.storage.readCached(url);
        if (!TextUtils.isEmpty(text)) {
            cache.pendingUrls.remove(url);
            if (listener != null) listener.onSuccess(url);
        } else {
            String targetPath = "";
            ResourceCache _ref = cache;

            DiskStorage s = _ref.storage;
            String urlContent = url;

            String basePath = "";
            // An empty URL leaves targetPath empty, but Downloader rejects the blank URL first, so
            // TaskCallback.onFailure follows.
            if (!TextUtils.isEmpty(urlContent)) {
                String dirPath = s.directory;
                // Uses the same formula as DiskStorage: directory, separator string, hash of the
                // URL path, suffix. This lets TaskCallback's hasCachedFile check find the file
                // that was written.
                basePath = dirPath + SigL360.getString(1152) + StringHasher.hashString(UrlUtils.getUrlPath(urlContent)) + SigL360.getString(23112);
            }
            targetPath = basePath;
            Downloader.startDownload(new TaskCallback(this), url, targetPath);
        }
    }
    
}
