package com.belrenor.cache;

import com.belrenor.network.HttpStack;

/** The SDK's caches, built once at start (app.AppInitializer): the disk cache and the HTTP stack over it. */
public final class CacheManager {
    public static volatile CacheManager instance;

    public DiskCache diskCache;
    public HttpStack httpStack;

    /** null until the start has built the caches. */
    public static DiskCache getDiskCache() {
        CacheManager manager = instance;
        return manager == null ? null : manager.diskCache;
    }
}
