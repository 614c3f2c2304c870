package com.belrenor.cache3;

import android.content.Context;

/**
 * The bid token's counters of each ad slot: the value the host gave a slot (saved as its alias),
 * and the slot's load and retry counts while they are valid.
 */
public final class CounterStore extends BaseCache {
    private static volatile CounterStore instance;

    public CounterStore(Context context) {
        super(context);
    }

    public static CounterStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CounterStore.class) {
                if (instance == null) {
                    instance = new CounterStore(context);
                }
            }
        }
        return instance;
    }

    @Override
    public int resolveCacheType() {
        return 1;
    }
}
