package com.mbridge.msdk.mbsignalcommon.mraid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MRAID events a campaign's creative raised, as list text per campaign id, kept until its click report sends them.
 * The MRAID view that records them is not in the tree, so the banner's click report finds none.
 */
public class MraidEventCache {
    private static final Map<String, String> EVENTS = new ConcurrentHashMap<>();

    public static String get(String campaignId) {
        return campaignId == null ? null : EVENTS.get(campaignId);
    }

    public static void remove(String campaignId) {
        if (campaignId != null) {
            EVENTS.remove(campaignId);
        }
    }
}
