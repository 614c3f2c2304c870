package com.belrenor.datastore;

import java.io.File;
import java.util.ArrayList;

/**
 * Readies the file cache: reads how much it holds and, when that is over its limit, drops the
 * older half of its records (pollMedianRecords) with their files; then marks it ready.
 */
public final class FileCacheLoadTask implements Runnable {
    public final FileCacheManager manager;

    public FileCacheLoadTask(FileCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            manager.currentSize = manager.database.getFirstValue();
            if (manager.currentSize > manager.maxSize) {
                ArrayList dropped = manager.database.pollMedianRecords();
                for (Object o : dropped) {
                    CacheEntry entry = (CacheEntry) o;
                    if (entry.filePath != null) {
                        new File(entry.filePath).delete();
                    }
                    synchronized (manager) {
                        manager.sizes.remove(entry.key);
                    }
                    manager.currentSize -= entry.size;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            manager.ready = true;
        }
    }
}
