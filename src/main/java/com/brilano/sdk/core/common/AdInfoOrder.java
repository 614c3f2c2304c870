package com.brilano.sdk.core.common;

import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.util.AdPriceComparator;

import java.util.Comparator;

/**
 * Orders a placement's cached ads (its own and its A/B variant's) as the waterfall orders their
 * offers: the higher eCPM first, the same order the manager uses to pick between the two.
 */
final class AdInfoOrder implements Comparator<AdInstance> {
    private final PlacementAdManager manager;

    AdInfoOrder(PlacementAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(AdInstance first, AdInstance second) {
        return AdPriceComparator.compare(first != null ? first.getOffer() : null, second != null ? second.getOffer() : null);
    }
}
