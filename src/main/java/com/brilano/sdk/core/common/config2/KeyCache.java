package com.brilano.sdk.core.common.config2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The bids StoreManager's store holds under one key, by the bid's slot id. */
public final class KeyCache {
    private final Map<String, BidResponse> bids = new ConcurrentHashMap<>();

    public void put(String subKey, BidResponse bid) {
        bids.put(subKey, bid);
    }

    public BidResponse get(String subKey) {
        return subKey == null ? null : bids.get(subKey);
    }
}
