/*
 * Stores an AdUnitConfig per placementId and appId pair in a concurrent map keyed by the two ids
 * joined with a decoded separator.
 */
package com.belrenor.webview3;

import com.StringDecoder;
import com.belrenor.settings.AdUnitConfig;

import java.util.concurrent.ConcurrentHashMap;

public final class ListenerCache {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    public final void put(String placementId, String appId, AdUnitConfig config) {
        try {
            String key = placementId + StringDecoder.decode(638) + appId;
            if (config != null && this.entries.containsKey(key)) {
                entries.remove(key);
            }
            // A null config makes ConcurrentHashMap.put throw NullPointerException, which the
            // catch swallows, leaving any old entry in place.
            entries.put(key, config);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
