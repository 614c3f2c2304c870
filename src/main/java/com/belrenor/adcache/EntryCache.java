package com.belrenor.adcache;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/** The in-memory slot configs by their key, with the context their saved JSON is read through. */
public final class EntryCache {
    public final Context context;
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    public EntryCache(Context context) {
        this.context = context;
    }
}
