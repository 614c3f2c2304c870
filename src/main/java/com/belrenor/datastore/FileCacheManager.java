/*
 * Singleton that reports which version of a cached file is usable for a key. It checks an
 * in-memory map first, then the CacheRecordStore record, and accepts the record only when its file
 * exists and is at least the recorded size. An accepted version is memoized and the record is
 * touched. A record whose file is missing or short is handed to FileCleanupTask on TaskExecutor,
 * and the call returns 0. maxSize is taken from CacheManager.maxSizeFor(4) at construction.
 */
package com.belrenor.datastore;

import com.SigL360;
import com.belrenor.cache5.CacheRecordStore;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.cache7.CacheManager;
import com.belrenor.core.SdkCore;
import com.belrenor.thread.TaskExecutor;

import java.io.File;
import java.util.HashMap;

public final class FileCacheManager {
    public static volatile FileCacheManager instance;
    public final String tag = SigL360.d(92669);
    public final CacheRecordStore database;
    /**
     * Key-to-version memo, filled by getCachedVersion once a record passes the file check; later
     * calls for that key return from it without touching the database.
     */
    public final HashMap sizes;
    public volatile boolean ready = false;
    /**
     * 209715200 = 200 × 1024 × 1024. The constructor replaces it with CacheManager.maxSizeFor(4).
     */
    public long maxSize = 209715200L;
    public long currentSize = 0L;

    public FileCacheManager() {
        DatabaseManager dbManager = DatabaseManager.getInstance(SdkCore.getInstance().appContext);
        if (CacheRecordStore.instance == null) {
            // Double-checked creation, so concurrent first calls share one
            // CacheRecordStore.instance.
            synchronized (KeyLookupStore.class) {
                if (CacheRecordStore.instance == null) {
                    CacheRecordStore.instance = new CacheRecordStore(dbManager);
                }
            }
        }
        this.database = CacheRecordStore.instance;
        this.sizes = new HashMap();
        CacheManager.getInstance();
        this.maxSize = CacheManager.maxSizeFor(4);
    }

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized on this manager so that the memo check and fill are atomic. Returns 0 for an
     * unknown key, a version of 0 or less, or a missing or short file. For example, a record with
     * size 5000 and version 3 returns 3 when the file is 5000 bytes or more, and schedules cleanup
     * and returns 0 when the file is 4000 bytes.
     */
    public final synchronized int getCachedVersion(String key) {
        int result;
        if (this.sizes.containsKey(key) && this.sizes.get(key) != null) {
            return (Integer) this.sizes.get(key);
        } else {
            CacheEntry entry = this.database.findRecord(key);
            if (entry != null && entry.version > 0) {
                File cachedFile = new File(entry.filePath);
                // A file shorter than the recorded size is incomplete and gets cleaned up
                if (cachedFile.exists() && cachedFile.length() >= entry.size) {
                    this.sizes.put(key, entry.version);
                    this.database.touchRecord(key);
                    result = entry.version;
                } else {
                    TaskExecutor.getInstance().schedule(new FileCleanupTask(this, entry), 0L, 2);
                    result = 0;
                }
            } else {
                result = 0;
            }

            return result;
        }
    }
}
