package com.belrenor.network;

import com.belrenor.cache.DiskCache;

/** The SDK's HTTP stack and the disk cache it keeps responses in (app.AppInitializer builds both once). */
public final class HttpStack {
    public final DiskCache cache;

    public HttpStack(DiskCache cache) {
        this.cache = cache;
    }
}
