/*
 * Tracks cached files on disk per uid: a version map in memory is backed by DiskStore records, and
 * the disk is trimmed when its total size exceeds a limit. getVersion answers from memory first;
 * otherwise it checks the stored record against the file on disk and caches the version only when
 * the file exists and is long enough. putVersion updates memory at once and leaves persistence to
 * a background task. cleanup runs on the shared executor and, when the stored total exceeds
 * maxSize, deletes every listed entry's file and drops its version and registry record. The static
 * accessors let the anonymous tasks read and set the instance's private state.
 */
package com.brilano.sdk.core.common.cache;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.res.registry.ResourceRegistry;
import com.brilano.sdk.core.common.storage.DiskStore;
import com.brilano.sdk.core.common.storage.StorageFactory;
import com.brilano.sdk.core.common.util.Schedulers2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskCache {
    private static volatile DiskCache instance;
    final String tag = SigL360.d(50637);
    /**
     * Volatile because cleanup reads it on the calling thread while the worker task sets and
     * clears it.
     */
    private volatile boolean cleanupRunning = false;
    /**
     * Default of 200 MB, replaced in the constructor by the limit from SdkCore.
     */
    private long maxSize = 200 * 1024 * 1024L;    //最大磁盘空间
    private long currentSize = 0;
    private DiskStore diskStore;

    /**
     * A plain HashMap, so every access goes through the lock on this instance.
     */
    private Map<String, Integer> versions = new HashMap<>();

    private DiskCache() {
        diskStore = DiskStore.getInstance(StorageFactory.getInstance(SdkCore.getInstance().getContext()));
        maxSize = SdkCore.getInstance().getMaxCacheSize(4);
    }

    public static long setCurrentSize(DiskCache diskCache, long currentSize) {
        return diskCache.currentSize = currentSize;
    }

    /**
     * A null or empty uid returns null without asking the store.
     */
    private CacheEntry2 getEntry(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return diskStore.get(uid);
    }

    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache();
                }
            }
        }
        return instance;
    }

    public static DiskStore storeOf(DiskCache self) {
        return self.diskStore;
    }

    /**
     * A null entry is ignored; otherwise a DiskEntryTask for it is queued on the shared executor.
     */
    private void scheduleRefresh(CacheEntry2 entry) {
        if (entry == null) return;
        Schedulers2.TaskExecutor.getInstance().execute(new DiskEntryTask(this, entry), 2);
    }

    public static boolean setCleaning(DiskCache diskCache, boolean cleanupRunning) {
        return diskCache.cleanupRunning = cleanupRunning;
    }

    /**
     * Shares the instance lock with getVersion; a missing, short or unversioned file counts as
     * version 0, so any v above 0 fails for it.
     */
    private boolean isVersionAtLeast(String uid, int v) {
        synchronized (this) {
            int have = getVersion(uid);
            return have >= v;
        }
    }

    /**
     * On a miss the record is checked: no record or a version of 0 or less gives 0, and a file
     * missing or shorter than the recorded length queues a DiskEntryTask and gives 0 without
     * caching, so the next call checks again; with a recorded length of 1000 and a 600-byte file
     * the result is 0.
     */
    private synchronized int getVersion(String uid) {
        if (versions.containsKey(uid) && versions.get(uid) != null) {
            return versions.get(uid);
        }
        CacheEntry2 entry = diskStore.get(uid);
        if (entry == null || entry.getVersion() <= 0) {
            return 0;
        }

        File file = new File(entry.getPath());
        if (!file.exists() || file.length() < entry.getLength()) {
            Schedulers2.TaskExecutor.getInstance().execute(new DiskEntryTask(this, entry), 2);
            return 0;
        }

        // Only a valid file reaches this point, so cached versions always passed the length check
        // or came from putVersion.
        versions.put(uid, entry.getVersion());
        diskStore.markUsed(uid);
        return entry.getVersion();
    }

    public static long currentSizeOf(DiskCache self) {
        return self.currentSize;
    }

    public static long maxSizeOf(DiskCache self) {
        return self.maxSize;
    }

    private long getMaxSize() {
        return maxSize;
    }

    public static Map versionsOf(DiskCache self) {
        return self.versions;
    }

    private long getCurrentSize() {
        return currentSize;
    }

    /**
     * The store write runs on the executor, so the caller returns before the record is saved.
     */
    public final void saveAsync(final String uid, final String part, final long size0, final long size1, final int part1) {
        Schedulers2.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                DiskCache.storeOf(DiskCache.this).save(uid, part, size0, size1, part1);
            }
        }, 13);
    }

    /**
     * The map is updated under the lock so getVersion sees the new version at once; with
     * persistNeeded false the version lives only in memory.
     */
    public final void putVersion(String uid, String part, long size0, long size1, int part1, boolean persistNeeded) {
        synchronized (this) {
            versions.put(uid, part1);
        }
        if (persistNeeded) {
            saveAsync(uid, part, size0, size1, part1);
        }
    }

    public final void cleanup() {
        // Returns at once while a cleanup is flagged as running.
        if (cleanupRunning) {
            return;
        }
        Schedulers2.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    setCleaning(DiskCache.this, true);
                    List<CacheEntry2> list = new ArrayList<>();
                    // The total is re-read from the store each run; at or below maxSize nothing is
                    // deleted, so 150 MB against a 200 MB limit returns here.
                    setCurrentSize(DiskCache.this, storeOf(DiskCache.this).getTotalSize());
                    if (currentSizeOf(DiskCache.this) <= maxSizeOf(DiskCache.this)) {
                        setCleaning(DiskCache.this, false);
                        return;
                    }

                    // Over the limit, every listed entry is removed, not only enough to fall back
                    // under maxSize.
                    List<CacheEntry2> entries = storeOf(DiskCache.this).listEntries();
                    for (CacheEntry2 entry : entries) {
                        // Errors for one entry are swallowed so the remaining entries are still
                        // processed.
                        try {
                            File file = new File(entry.getPath());
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Throwable t) {
                        }
                        try {
                            if (!TextUtils.isEmpty(entry.getUid())) {
                                String uid = entry.getUid();
                                // Taken under the same lock that getVersion and putVersion use on
                                // the map.
                                synchronized (DiskCache.this) {
                                    versionsOf(DiskCache.this).remove(uid);
                                }
                                ResourceRegistry.getInstance().remove(uid);
                            }
                        } catch (Throwable m) {
                        }
                    }
                } catch (Throwable ignore) {
                }
                // Reached after the loop and after any caught exception, so the flag is cleared
                // and later cleanup calls can run.
                setCleaning(DiskCache.this, false);
            }
        }, 13);
    }

    /**
     * The new limit takes effect at the next cleanup run.
     */
    public final void refreshMaxSize() {
        this.maxSize = SdkCore.getInstance().getMaxCacheSize(4);
    }
}
