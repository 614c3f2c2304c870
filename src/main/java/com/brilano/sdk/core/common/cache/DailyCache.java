/*
 * Counts per-key daily events in memory and writes each event as a CacheEntry through a
 * StorageEngine. Background tasks posted through SdkCore update EventStats under lock, then insert
 * a record with code 4 from asyncStore or 6 from asyncUpdate. Whenever the start-of-day timestamp
 * changes, the in-memory map is cleared. cacheJson copies a key's stats into JSON and flush
 * commits the store. Without an SDK context at construction, store and dailyMap stay null.
 */
package com.brilano.sdk.core.common.cache;

import android.text.TextUtils;

import com.brilano.sdk.core.common.config2.AdConfig;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.storage.StorageEngine;
import com.brilano.sdk.core.common.storage.StorageFactory;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DailyCache {
    final String className = DailyCache.class.getName();
    /**
     * Compared for equality only, so any change in the computed midnight clears the stats.
     */
    long lastResetDay = 0;
    Object lock = new Object();
    private Map<String, EventStats> dailyMap;

    private StorageEngine store;
    private static volatile DailyCache instance;

    private DailyCache() {
        if (SdkCore.getInstance().getContext() != null) {
            store = StorageEngine.create(StorageFactory.getInstance(SdkCore.getInstance().getContext()));
            dailyMap = new ConcurrentHashMap<>();
            lastResetDay = currentDayMillis();
            SdkCore.getInstance();
            SdkCore.postBackground(new DayResetTask(this));
        }
    }

    public static DailyCache getInstance() {
        if (instance == null) {
            synchronized (DailyCache.class) {
                if (instance == null) {
                    instance = new DailyCache();
                }
            }
        }
        return instance;
    }

    public static StorageEngine getStore(DailyCache cache) {
        return cache.store;
    }

    /**
     * Skips empty keys and non-AdConfig items; the record's name is the config's raw root JSON,
     * its data the action URL, and its tag empty.
     */
    private void recordEvent(int code, String key, BaseItem item) {
        if (!TextUtils.isEmpty(key) && (item instanceof AdConfig)) {
            CacheEntry entry = new CacheEntry();
            entry.setKey(key);
            entry.setName(((AdConfig) item).getRawRoot());
            entry.setData(item.getActionUrl());
            entry.setCode(code);
            entry.setTag("");
            store.insert(entry);
        }
    }

    /**
     * Static form for outside callers, building the same record and inserting it through the given
     * cache's store.
     */
    public static void recordEvent(DailyCache cache, int code, String key, BaseItem item) {
        if (!TextUtils.isEmpty(key) && (item instanceof AdConfig)) {
            CacheEntry entry = new CacheEntry();
            entry.setKey(key);
            entry.setName(((AdConfig) item).getRawRoot());
            entry.setData(item.getActionUrl());
            entry.setCode(code);
            entry.setTag("");
            cache.store.insert(entry);
        }
    }

    /**
     * The stats update runs under lock after the rollover check and creates EventStats on a key's
     * first event of the day; the store insert runs outside the lock.
     */
    private void asyncStore(final String key, final BaseItem item) {
        SdkCore.getInstance();
        SdkCore.postBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    checkDayRollover();
                    EventStats stats = dailyMap.get(key);
                    if (stats == null) {
                        stats = new EventStats();
                        dailyMap.put(key, stats);
                    }
                    stats.recordRequest(((AdConfig) item).getRawRoot());
                }
                recordEvent(4, key, item);
            }
        });
    }

    /**
     * Runs on the calling thread; does nothing for an empty key, null JSON, or a key with no
     * events since the last reset.
     */
    private void cacheJson(String key, JSONObject json) {
        if (!TextUtils.isEmpty(key) && json != null) {
            synchronized (lock) {
                checkDayRollover();
                EventStats stats = dailyMap.get(key);
                if (stats != null) {
                    stats.writeStats(json);
                }
            }
        }
    }

    public static Map getDailyMap(DailyCache cache) {
        return cache.dailyMap;
    }

    /**
     * Same flow as asyncStore, but the error is counted only for AdConfig items and the record
     * uses code 6.
     */
    private void asyncUpdate(final String key, final BaseItem item) {
        SdkCore.getInstance().postBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    checkDayRollover();
                    EventStats stats = dailyMap.get(key);
                    if (stats == null) {
                        stats = new EventStats();
                        dailyMap.put(key, stats);
                    }
                    if (item instanceof AdConfig) {
                        stats.recordError(((AdConfig) item).getRawRoot());
                    }
                }
                recordEvent(6, key, item);
            }
        });
    }

    private static void touchDay() {
    }

    public static void checkDayRollover(DailyCache cache) {
        cache.checkDayRollover();
    }

    /**
     * Moves the marker to today and schedules another DayResetTask.
     */
    private void refreshDay() {
        lastResetDay = currentDayMillis();
        SdkCore.getInstance();
        SdkCore.postBackground(new DayResetTask(this));
    }

    // Clears the per-day stats once the current day has changed.
    private void checkDayRollover() {
        long currentDayMillis = currentDayMillis();
        if (lastResetDay != currentDayMillis) {
            dailyMap.clear();
            lastResetDay = currentDayMillis;
        }
    }

    // Returns the start of the current day in milliseconds, or 0 on failure.
    private static long currentDayMillis() {
        // Uses the default time zone; a call at 14:30 returns the same day's 00:00:00.000.
        try {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            return instance.getTimeInMillis();
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public final void flush() {
        store.commit();
    }
}
