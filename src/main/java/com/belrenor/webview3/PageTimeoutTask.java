/*
 * Runnable that WebPageClient posts for 5 seconds after a page with the marker URL finishes, to
 * wait for its ready state; readyState and the error callbacks cancel it, and if it runs it marks
 * the page loaded and releases the WebView.
 */
package com.belrenor.webview3;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.filecache.CacheStore;
import com.belrenor.session.AdSession2;

import java.util.concurrent.ConcurrentHashMap;

public final class PageTimeoutTask implements Runnable {
    public final LoadListener callback;
    public final AdSession2 holder;
    public final String placementId;
    public final String unitId;
    public final String requestId;

    public PageTimeoutTask(LoadCallback3 callback, AdSession2 holder, String placementId, String unitId,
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
            // Both callback and holder must be set; ready is set before onLoaded, so code run from
            // onLoaded reads it as true.
            this.holder.ready = true;
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore cacheStore = CacheStore.instance;
            String separator = StringDecoder.decode(638);
            cacheStore.markCached(this.placementId + separator + this.unitId + separator + this.requestId, true);
            this.callback.onLoaded();
        }

        // Release runs whether or not the load was reported, and an exception from it ends the
        // task quietly.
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
