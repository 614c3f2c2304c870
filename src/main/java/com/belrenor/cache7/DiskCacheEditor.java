package com.belrenor.cache7;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** An open edit of one cache entry: writes go to a temporary file until commit. */
public final class DiskCacheEditor {
    public final DiskLruCache cache;
    public final String key;
    final File temp;

    DiskCacheEditor(DiskLruCache cache, String key, File temp) {
        this.cache = cache;
        this.key = key;
        this.temp = temp;
    }

    public final CacheSink newSink() throws FileNotFoundException {
        return new CacheSink(temp);
    }

    public final void commit() throws IOException {
        DiskLruCache.completeEdit(cache, this, true);
    }
}
