package com.belrenor.filecache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Ready state of the web view pages and resources of the reward flow, one flag per key (a resource
 * url, or placement, unit and request joined by the separator). Written when a page or resource
 * finishes or fails, read before an offer is shown.
 */
public final class CacheStore {

    public static ConcurrentHashMap<String, Boolean> entries = new ConcurrentHashMap<>();
    public static final CacheStore instance = new CacheStore();

    /** Records whether the page or resource under key is ready; a null key is ignored. */
    public final void markCached(String key, boolean ready) {
        if (key != null) {
            entries.put(key, ready);
        }
    }

    /** The video loads' results by url (webview3.LoadCallback2): true loaded, false failed. */
    public ConcurrentHashMap<String, Boolean> resultFlags;
    /** The campaigns of the reward loads by their primary query (webview3.UnitCallbackTask registers each batch). */
    public final ConcurrentHashMap<String, com.belrenor.model2.Campaign3> units = new ConcurrentHashMap<>();

    /** Registers a load's campaigns by their primary query. */
    public final void cacheUnits(java.util.List<com.belrenor.model2.Campaign3> campaigns) {
        for (com.belrenor.model2.Campaign3 campaign : campaigns) {
            if (campaign != null && campaign.getPrimaryQuery() != null) {
                units.put(campaign.getPrimaryQuery(), campaign);
            }
        }
    }

    /** True only when the key was recorded ready. */
    public final boolean isCachedKey(String key) {
        if (key == null) {
            return false;
        }
        Boolean ready = entries.get(key);
        return ready != null && ready;
    }
}
