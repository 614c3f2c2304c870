package com.fyber.inneractive.sdk.player.cache;

import com.StringDecoder;

import java.io.File;

/**
 * An entry of the disk cache and the files holding its values.
 */

public final class CacheEntry {
    public final DiskCache cache;
    public final String key;

    /**
     * One length per value, sized by the cache's value count when the entry is created.
     */
    public final long[] lengths;

    public boolean readable;

    /**
     * The ongoing edit or null if this entry is not being edited.
     */
    public CacheEditor currentEditor;

    public CacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        lengths = new long[cache.valueCount];
    }

    public final File getCleanFile(int i) {
        return new File(cache.directory, key + StringDecoder.decode(475) + i);
    }

    /**
     * The clean file name plus a suffix, so the clean and dirty files for an index sit side by
     * side in the cache directory.
     */
    public final File getDirtyFile(int i) {
        return new File(cache.directory, key + StringDecoder.decode(475) + i + StringDecoder.decode(3));
    }
}
