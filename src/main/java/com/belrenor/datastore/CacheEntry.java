package com.belrenor.datastore;

/** One row of the file cache's records: the cached file of a key, its version and size. */
public final class CacheEntry {
    public String key;
    public String filePath;
    public int version;
    public long size;
    public long createdAt;
    /** 100 once the key's file is complete (the template bridge's resource query); no record column holds it. */
    public int status;
    /** The bytes of the key's file on disk when the record was read (size is the whole file's). */
    public long cachedBytes;
}
