package com.dorvalor.plugin.core.model;

/** A cached value under a key. */
public final class CacheEntry {
    public String value;

    public CacheEntry(String value) {
        this.value = value;
    }
}
