package com.fyber.inneractive.sdk.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad units' settings by ad unit id. */
public final class AdUnitConfigs {
    private static final Map<String, AdUnitConfig> configs = new ConcurrentHashMap<>();

    /** The unit's settings, or null for an unknown or missing id. */
    public static AdUnitConfig get(String adUnitId) {
        return adUnitId == null ? null : configs.get(adUnitId);
    }
}
