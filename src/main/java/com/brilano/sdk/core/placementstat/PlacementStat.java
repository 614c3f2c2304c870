package com.brilano.sdk.core.placementstat;

import com.brilano.sdk.core.common.config2.AdDetails;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.placementstat.store.PlacementStatRecWrapper;
import com.brilano.sdk.core.placementstat.store.PlacementStatService;

/**
 * The SDK's one placement statistics service (the PlacementStatRecWrapper agent over
 * PlacementStatisticManager, which nothing else creates). AdLoader3 tells it when a placement's
 * strategy was loaded from the server, so the placement's values are computed again for its new
 * settings, and ShowReporter when a preloaded ad is shown.
 */
public final class PlacementStat {
    private static volatile PlacementStat instance;

    private final PlacementStatService service = new PlacementStatRecWrapper();

    private PlacementStat() {
    }

    public static PlacementStat getInstance() {
        if (instance == null) {
            synchronized (PlacementStat.class) {
                if (instance == null) {
                    instance = new PlacementStat();
                }
            }
        }
        return instance;
    }

    /** A show of the offer's ad (ShowReporter's impression of a preloaded ad). */
    public void recordShow(AdDetails details, AdOffer offer) {
        service.recordShow(details, offer);
    }

    /** The placement's statistics JSON for the given record type (RequestPayload's page stats). */
    public org.json.JSONObject getStatistics(String placementId, int type) {
        return service.getStatistics(placementId, type);
    }

    public void recordLoad(String placementId) {
        service.onPlacementUpdated(placementId);
    }
}
