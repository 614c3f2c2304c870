package com.brilano.sdk.core.net;

import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.placementstat.PlacementStat;

/**
 * The show reports of a preloaded ad. The ad store (cache.AdCache) sends the impression when the
 * cached ad is first ready: it goes into the placement statistics as a show of the offer
 * (PlacementStatService.recordShow, which nothing else called).
 */
public final class ShowReporter {
    private ShowReporter() {
    }

    public static final class ImpressionSender {
        private ImpressionSender() {
        }

        public static void report(ATBaseAdAdapter adapter, AdOffer offer, AdRequestPayload payload, BaseAd baseAd) {
            if (payload != null && offer != null) {
                PlacementStat.getInstance().recordShow(payload, offer);
            }
        }
    }
}
