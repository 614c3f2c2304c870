package com.mbridge.msdk.foundation.cache;

import org.json.JSONArray;

/** One unit's candidate cache, made and kept by the cache manager. */
public class UnitCache extends PreloadRecord {
    public UnitCache(String unitId, JSONArray config) {
        super(unitId, config);
    }
}
