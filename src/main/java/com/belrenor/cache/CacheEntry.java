package com.belrenor.cache;

/** A name and the class the version lookup reads it from (also a kept entry of a cache holder). */
public final class CacheEntry {
    public final String key;
    public final String value;

    public CacheEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** Called once the holder has dropped the entry under the key: it holds only its two strings, so nothing is left to free. */
    public void release(String key) {
    }
}
