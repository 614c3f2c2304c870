package com.brilano.sdk.core.common.cache;

import com.brilano.sdk.core.common.storage.StorageEngine;

import java.util.Map;

/**
 * Posted by DailyCache when its day starts: drops the stored events of earlier days and counts
 * today's stored events into the day's per-key stats, so the counts survive a restart.
 */
final class DayResetTask implements Runnable {
    private final DailyCache cache;

    DayResetTask(DailyCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        StorageEngine store = DailyCache.getStore(cache);
        synchronized (cache.lock) {
            long day = cache.lastResetDay;
            store.deleteBefore(day);
            Map<String, EventStats> stats = DailyCache.getDailyMap(cache);
            for (CacheEntry entry : store.loadSince(day)) {
                EventStats keyStats = stats.get(entry.getKey());
                if (keyStats == null) {
                    keyStats = new EventStats();
                    stats.put(entry.getKey(), keyStats);
                }
                keyStats.recordEvent(entry);
            }
        }
    }
}
