package com.belrenor.webview3;

import com.belrenor.filecache.ResourceCache;
import com.belrenor.model2.Campaign3;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The batch path of RequestDispatcher (the first offer has a preview): builds the template page of
 * the offers through the shared WebViewLoader, keyed by the placement, the request and the preview
 * link, as RewardAdLoader.canShowOfferList reads it back; FallbackCallback hears the page.
 */
public final class FallbackWrapper implements Runnable {
    public final RequestDispatcher dispatcher;
    public final String sessionId;
    public final String placementId;
    public final CopyOnWriteArrayList<Campaign3> campaigns;

    public FallbackWrapper(RequestDispatcher dispatcher, String sessionId, String placementId, CopyOnWriteArrayList<Campaign3> campaigns) {
        this.dispatcher = dispatcher;
        this.sessionId = sessionId;
        this.placementId = placementId;
        this.campaigns = campaigns;
    }

    @Override
    public final void run() {
        RewardAdLoader loader = dispatcher.controller;
        Campaign3 offer = dispatcher.offer;
        String preview = offer.previewLink;
        SessionRegistry.loader.buildAdView(loader.mainHandler, loader.showIntro, loader.showEnd, sessionId, loader.userId,
                placementId, preview, loader.loadState, offer, campaigns, ResourceCache.getInstance().resolvePath(preview),
                placementId, loader.adConfig, new FallbackCallback(this));
    }
}
