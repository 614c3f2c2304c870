package com.kwai.network.core;

/**
 * A request handler that AdCacheManager finds by its name: it may replace a request URL, encrypt
 * a request body, decode a response body and count its own failures.
 */
public interface CacheStrategy {
    boolean isEnabled();

    String resolveUrl(String key);

    void onResult(boolean success, String message);

    String loadContent(String path);

    String getName();

    byte[] encrypt(String endpoint);

    void reset();

    void recordError(String reason);
}
