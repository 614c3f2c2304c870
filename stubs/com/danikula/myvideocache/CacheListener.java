package com.danikula.myvideocache;

import java.io.File;

/** Stand-in for the danikula video-cache library (not served): told as a url's cache file grows. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
