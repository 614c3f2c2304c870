/*
 * Receives the outcome of caching one url: failure, success with size, already cached, or
 * progress.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

public interface CacheCallback {

    void onFailed(String url, String error);

    void onSuccess(String url, int size);

    void onCached(String url);

    void onProgress(String url, int totalRead, int currentSize);
}
