package com.belrenor.webview3;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.model2.Campaign3;
import com.belrenor.settings.AdUnitConfig;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posted by WebViewLoader.sendLoadStatus when the offer's linked content is not yet marked ready:
 * after the wait it sends the page its load status again, while the page is alive.
 */
public final class AdvertisingSignalProvider implements Runnable {
    public final WebViewLoader loader;
    public final boolean reload;
    public final WindVaneWebView view;
    public final Campaign3 offer;
    public final CopyOnWriteArrayList<Campaign3> campaigns;
    public final String localRequestId;
    public final AdUnitConfig config;
    public final String sessionId;

    public AdvertisingSignalProvider(WebViewLoader loader, boolean reload, WindVaneWebView view, Campaign3 offer,
            CopyOnWriteArrayList<Campaign3> campaigns, String localRequestId, AdUnitConfig config, String sessionId) {
        this.loader = loader;
        this.reload = reload;
        this.view = view;
        this.offer = offer;
        this.campaigns = campaigns;
        this.localRequestId = localRequestId;
        this.config = config;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        if (view.isDestroyed()) {
            return;
        }
        // 6: the wait of a page's later messages (AdWebViewClient.onJsMessage).
        WebViewLoader.sendLoadStatus(loader, reload, view, offer, campaigns, config, localRequestId, sessionId, 6);
    }
}
