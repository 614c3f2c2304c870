package com.brilano.sdk.core.floor;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.List;

/**
 * Prepares a load's offers before the waterfall filters them. The tree holds no preparing rule
 * (the floor settings give none), so the offers stay as parsed.
 */
public final class OfferPreprocessor {
    private static final OfferPreprocessor INSTANCE = new OfferPreprocessor();

    private OfferPreprocessor() {
    }

    public static OfferPreprocessor getInstance() {
        return INSTANCE;
    }

    public void prepare(AdRequestPayload payload, List<AdOffer> offers, PlacementConfig config) {
    }
}
