package com.brilano.sdk.core.common.config2;

/** One stored value of StoreManager's store: its key, text and the time it was written. */
public final class CacheRecord {
    public final String key;
    public final String value;
    public final long time;

    public CacheRecord(String key, String value, long time) {
        this.key = key;
        this.value = value;
        this.time = time;
    }
}
