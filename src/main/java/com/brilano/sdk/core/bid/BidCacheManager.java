package com.brilano.sdk.core.bid;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.BidResponse;

/**
 * The bids kept for reuse per placement and offer, which the waterfall consults before asking for a
 * new bid. Nothing in the tree stores a bid for reuse, so there is none to give.
 */
public final class BidCacheManager {
    private static final BidCacheManager INSTANCE = new BidCacheManager();

    private BidCacheManager() {
    }

    public static BidCacheManager getInstance() {
        return INSTANCE;
    }

    public BidResponse getBidResponse(String placementId, AdOffer offer) {
        return null;
    }
}
