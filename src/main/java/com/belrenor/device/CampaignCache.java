package com.belrenor.device;

import java.util.HashMap;

/**
 * Which campaigns' pages have reported ready, by the campaign's primary query: the native advanced
 * page's listener marks them (nativeadvanced.AdvancedWebViewListener), so a later show of the same
 * campaign needs no reload.
 */
public final class CampaignCache {
    public static final HashMap<String, Boolean> h5ReadyMap = new HashMap<>();
}
