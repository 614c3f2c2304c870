package com.mbridge.msdk.foundation.cache;

import org.json.JSONArray;

/** The candidate cache as the reward selector holds it (the cache manager hands out its UnitCache form). */
public class PreloadRecord extends BaseCandidateCache {
    public PreloadRecord(String unitId, JSONArray config) {
        super(unitId, config);
    }
}
