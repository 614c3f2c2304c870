package com.belrenor.cache;

import java.util.concurrent.ConcurrentHashMap;

/** Entries kept for a shown request, by its request id and slot id; the show's end removes its own. */
public final class CacheHolder {
    private static final CacheHolder INSTANCE = new CacheHolder();
    public final ConcurrentHashMap<String, CacheEntry> caches = new ConcurrentHashMap<>();

    public static CacheHolder getInstance() {
        return INSTANCE;
    }
}
