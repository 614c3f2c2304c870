package com.kwai.network.core;

import java.util.Collection;

/** The image loader's memory cache: loaded images by their memory key (LruBitmapCache). */
public interface ImageCache {
    LoadResult get(String key);

    boolean put(String key, LoadResult value);

    LoadResult remove(String key);

    Collection<String> keys();
}
