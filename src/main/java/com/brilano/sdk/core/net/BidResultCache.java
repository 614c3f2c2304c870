package com.brilano.sdk.core.net;

import com.brilano.sdk.core.net.bid.BidResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bid requests BidRequester built for offers whose bids may be cached, under the placement id
 * joined with the offer's unit id; a newer request replaces the older one.
 */
public final class BidResultCache {
    private static final BidResultCache INSTANCE = new BidResultCache();

    public final Map<String, BidResult> results = new ConcurrentHashMap<>();

    private BidResultCache() {
    }

    public static BidResultCache getInstance() {
        return INSTANCE;
    }
}
