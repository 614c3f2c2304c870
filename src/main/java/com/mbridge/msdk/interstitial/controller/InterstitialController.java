package com.mbridge.msdk.interstitial.controller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the old interstitial format keeps across its loads (InterstitialAdapter reads and writes
 * it): the session id of the last answer, each unit's preload limit and request counter, and the
 * listener a load reports to.
 */
public class InterstitialController {
    /** The session id the last answer named, sent back with the next request. */
    public static String lastError;
    /** The preload limit per unit id. */
    public static Map<String, Integer> limits = new ConcurrentHashMap<>();
    private static final Map<String, Integer> counters = new ConcurrentHashMap<>();

    /** The unit's request counter, 0 before its first load. */
    public static int getCount(String unitId) {
        Integer count = counters.get(unitId);
        return count == null ? 0 : count;
    }

    public static void setCounter(String unitId, int count) {
        counters.put(unitId, count);
    }

    /**
     * Told how a load ends, with the bidding flag: onShowFailed carries the request id of the
     * campaigns ready to show (the adapter's what=3), onLoadFailed the reason the load failed.
     */
    public interface Listener {
        void onShowFailed(boolean bidding, String message);

        void onLoadFailed(boolean bidding, String message);
    }
}
