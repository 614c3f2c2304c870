package com.brilano.sdk.core.common.pipeline;

import com.brilano.sdk.core.common.config2.AdOffer;

import java.util.List;

/**
 * The ranked offers of one load, handed with the load's task info and its request; the tree's
 * callers only make and carry it.
 */
public final class OfferSelector {
    private final List<AdOffer> offers;

    public OfferSelector(List<AdOffer> offers) {
        this.offers = offers;
    }
}
