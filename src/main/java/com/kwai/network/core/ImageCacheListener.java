package com.kwai.network.core;

/** Hears LoggingImageCache's lookups and writes each to the image loader's debug log. */
public class ImageCacheListener {
    public void onLookup(String key, boolean hit) {
        Logger3.debug("memory cache %s: %s", hit ? "hit" : "miss", key);
    }
}
