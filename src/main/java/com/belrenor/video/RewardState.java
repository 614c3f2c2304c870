package com.belrenor.video;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The reward loads' state per placement: the offers counted since the count was last reset
 * (webview3.RewardAdLoader.setOffers) and the campaign each placement loaded last (OfferLoadTask).
 */
public final class RewardState {
    public static final ConcurrentHashMap<String, Integer> placementCounts = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Object> campaigns = new ConcurrentHashMap<>();

    private RewardState() {
    }
}
