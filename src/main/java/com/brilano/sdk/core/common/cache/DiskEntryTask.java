package com.brilano.sdk.core.common.cache;

import java.io.File;

/**
 * Queued by DiskCache when a cached file is missing or shorter than recorded: drops the file and
 * its record, so the uid reads as not cached (version 0) and is fetched again by whoever needs it.
 */
final class DiskEntryTask implements Runnable {
    private final DiskCache cache;
    private final CacheEntry2 entry;

    DiskEntryTask(DiskCache cache, CacheEntry2 entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            File file = new File(entry.getPath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable ignored) {
        }
        DiskCache.storeOf(cache).remove(entry.getUid());
        synchronized (cache) {
            DiskCache.versionsOf(cache).remove(entry.getUid());
        }
    }
}
