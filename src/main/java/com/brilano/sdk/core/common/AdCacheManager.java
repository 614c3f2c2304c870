package com.brilano.sdk.core.common;

import com.brilano.sdk.core.common.config2.AdCacheRecord;
import com.brilano.sdk.core.common.config2.AdOffer;

/**
 * The cached ads recorded per placement and offer, which the waterfall checks before loading an
 * offer again. Nothing in the tree records one here (loaded ads go to the placement's AdCache), so
 * no offer has a record.
 */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public AdCacheRecord getCacheRecord(String placementId, AdOffer offer) {
        return null;
    }
}
