package com.belrenor.datastore;

/** A slot's stored ad response and when it expires, as AdLoader2.loadCachedAd reads the row. */
public final class CachedResponse {
    public final String content;
    public final long expireTime;

    public CachedResponse(String content, long expireTime) {
        this.content = content;
        this.expireTime = expireTime;
    }
}
