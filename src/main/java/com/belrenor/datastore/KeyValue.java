package com.belrenor.datastore;

/** One stored pair of the event and record tables: a name and a value. */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
