package com.brilano.sdk.core.common.storage;

import com.brilano.sdk.core.common.config2.ImpressionStats;

/**
 * The stored day and hour counts of each placement or network key, which LimitManager loads when a
 * key is not yet in its memory. Written from LimitManager, its one caller: nothing in the tree saves
 * a key's counts (LimitManager keeps them in memory), so no key has stored counts: load gives null,
 * getCounts gives zero requests and zero adds, and cleanup has nothing to drop.
 */
public class StatsKeyStore {
    private static volatile StatsKeyStore instance;
    private final StorageFactory factory;

    private StatsKeyStore(StorageFactory factory) {
        this.factory = factory;
    }

    public static StatsKeyStore getInstance(StorageFactory factory) {
        if (instance == null) {
            synchronized (StatsKeyStore.class) {
                if (instance == null) {
                    instance = new StatsKeyStore(factory);
                }
            }
        }
        return instance;
    }

    /** The stored counts of the key for the given day and hour, or null when none are stored. */
    public ImpressionStats load(String key, String day, String hour) {
        return null;
    }

    /** The type's stored request and add counts for the day and hour: {requests, adds}. */
    public int[] getCounts(int type, String day, String hour) {
        return new int[]{0, 0};
    }

    /** Drops the counts of days before the given one. */
    public void cleanup(String day) {
    }
}
