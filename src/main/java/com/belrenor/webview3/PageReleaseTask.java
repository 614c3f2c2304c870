/*
 * Runnable that WebPageClient posts with a 5 second delay when it is created and cancels on its
 * page events; if it runs, the page is treated as loaded and its WebView is released.
 */
package com.belrenor.webview3;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.filecache.CacheStore;
import com.belrenor.session.AdSession2;

import java.util.concurrent.ConcurrentHashMap;

public final class PageReleaseTask implements Runnable {
    public final String unitId;
    public final AdSession2 holder;
    public final String placementId;
    public final String requestId;
    public final LoadListener callback;

    public PageReleaseTask(LoadCallback3 callback, AdSession2 holder, String placementId, String unitId,
            String requestId, String extraId) {
        this.callback = callback;
        this.holder = holder;
        this.placementId = placementId;
        this.unitId = unitId;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // when the wait runs out, the page counts as loaded
        if (this.callback != null && this.holder != null) {
            this.holder.ready = true;
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore cacheStore = CacheStore.instance;
            String separator = StringDecoder.decode(638);
            // The cache key is placementId, unitId and requestId joined by the decoded separator,
            // the same key WebPageClient marks.
            cacheStore.markCached(this.placementId + separator + this.unitId + separator + this.requestId, true);
            this.callback.onLoaded();
        }

        // The WebView is released even when callback is null; an exception from release is
        // swallowed.
        if (this.holder != null) {
            WindVaneWebView webView = this.holder.webView;
            if (webView != null) {
                try {
                    webView.release();
                } catch (Exception e) {
                    return;
                }
            }
        }

    }
}
