package com.belrenor.webview3;

import com.belrenor.filecache.ResourceCache;
import com.belrenor.model2.Campaign3;

/**
 * Posted once by CampaignLoadCallback when the first offer's preview is in: builds the template
 * page of the loader's offers through the shared WebViewLoader, as FallbackWrapper does on the
 * batch path; StateListener hears the page.
 */
public final class FailureTask implements Runnable {
    public final CampaignLoadCallback router;
    public final String requestId;
    public final String userId;
    public final String placementId;

    public FailureTask(CampaignLoadCallback router, String requestId, String userId, String placementId) {
        this.router = router;
        this.requestId = requestId;
        this.userId = userId;
        this.placementId = placementId;
    }

    @Override
    public final void run() {
        RewardAdLoader loader = router.session;
        Campaign3 offer = router.request;
        String preview = offer.previewLink;
        SessionRegistry.loader.buildAdView(loader.mainHandler, loader.showIntro, loader.showEnd, requestId, userId,
                placementId, preview, loader.loadState, offer, loader.offerList, ResourceCache.getInstance().resolvePath(preview),
                placementId, loader.adConfig, new StateListener(this));
    }
}
