package com.belrenor.cache7;

import java.io.InputStream;

/** A read of one cache entry: its key and the stream of its file. */
public final class DiskCacheSnapshot {
    public final String key;
    public final InputStream[] streams;

    DiskCacheSnapshot(String key, InputStream[] streams) {
        this.key = key;
        this.streams = streams;
    }
}
