package com.brilano.sdk.core.common.cache;

/**
 * One cached file as DiskStore keeps it: its uid, path, full length and the cached version.
 * Written from DiskCache, which checks the file against the length and memoises the version.
 */
public final class CacheEntry2 {
    private final String uid;
    private final String path;
    private final long length;
    private final int version;

    public CacheEntry2(String uid, String path, long length, int version) {
        this.uid = uid;
        this.path = path;
        this.length = length;
        this.version = version;
    }

    public String getUid() {
        return uid;
    }

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }

    public int getVersion() {
        return version;
    }
}
