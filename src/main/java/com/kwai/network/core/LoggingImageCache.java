package com.kwai.network.core;

import java.util.Collection;

/**
 * The memory cache with its lookups told to a listener (SdkInitializer wraps the cache in it when
 * useLoggingCache is set); everything else goes to the wrapped cache unchanged.
 */
public final class LoggingImageCache implements ImageCache {
    public final ImageCache cache;
    public final ImageCacheListener listener;

    public LoggingImageCache(ImageCache cache, ImageCacheListener listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public LoadResult get(String key) {
        LoadResult value = cache.get(key);
        listener.onLookup(key, value != null);
        return value;
    }

    @Override
    public boolean put(String key, LoadResult value) {
        return cache.put(key, value);
    }

    @Override
    public LoadResult remove(String key) {
        return cache.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }
}
