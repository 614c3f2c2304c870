package com.belrenor.filecache;

// Answer of ResourceCache.fetchOrQueue for a zipped resource: unpacked, or the reason it is not.
public interface CacheListener2 {
    void onCached(String url);

    void onError(String url, String error);
}
