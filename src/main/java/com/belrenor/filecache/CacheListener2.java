package com.belrenor.filecache;

// A RequestListener2 for a zipped resource (ResourceCache.load hands it on to fetchOrQueue): unpacked, or the reason it is not.
public interface CacheListener2 extends RequestListener2 {
}
