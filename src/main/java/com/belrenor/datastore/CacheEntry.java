package com.belrenor.datastore;

/** One row of the file cache's records: the cached file of a key, its version and size. */
public final class CacheEntry {
    public String key;
    public String filePath;
    public int version;
    public long size;
    public long createdAt;
}
