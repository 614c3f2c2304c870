package com.brilano.sdk.core.common.config;

import com.brilano.sdk.core.config.PlacementConfig;

/**
 * The placement's cache rule as AdRequestInfo and PlacementAdManager read it. A placement in cache
 * mode reloads only when its settings allow caching; a missing placement gives no cache and the
 * request's own values.
 */
public final class CachePolicy {
    private CachePolicy() {
    }

    public static boolean shouldUseCache(PlacementConfig config, boolean cacheMode) {
        return config != null && cacheMode && config.isCacheAllowed();
    }

    public static boolean resolveFlag(PlacementConfig config, boolean flag) {
        return flag;
    }

    public static int resolveValue(PlacementConfig config, int value) {
        return value;
    }
}
