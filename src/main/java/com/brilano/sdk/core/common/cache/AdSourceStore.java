package com.brilano.sdk.core.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * The preloaded ad source data an adapter's bid request body carries and BidRequester takes out of
 * the body before it is sent: the source arrays and the unit map, the latest of each.
 */
public final class AdSourceStore {
    private static final AdSourceStore INSTANCE = new AdSourceStore();

    private volatile JSONArray[] adSourceArrays;
    private final Map<Object, Object> adSourceMap = new ConcurrentHashMap<>();

    private AdSourceStore() {
    }

    public static AdSourceStore getInstance() {
        return INSTANCE;
    }

    public void saveAdSourceArrays(JSONArray[] arrays) {
        this.adSourceArrays = arrays;
    }

    public void saveAdSourceMap(Map<?, ?> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                adSourceMap.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
