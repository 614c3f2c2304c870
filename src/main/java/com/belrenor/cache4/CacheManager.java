package com.belrenor.cache4;

import org.json.JSONArray;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Facts about the integration that the device info and the bid token carry: the versions of the
 * SDK's companion libraries found in the app (cacheMap, name to version), and the timing and
 * error records kept for the stats (buildStats).
 */
public final class CacheManager {
    private static volatile CacheManager instance;
    public final ConcurrentHashMap<String, String> cacheMap = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<Long> intervals = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> errors = new CopyOnWriteArrayList<>();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /** [the kept intervals, the kept errors], each as a JSON array. */
    public final JSONArray[] buildStats() {
        JSONArray timing = new JSONArray();
        for (Long interval : intervals) {
            timing.put(interval.longValue());
        }
        JSONArray failures = new JSONArray();
        for (String error : errors) {
            failures.put(error);
        }
        return new JSONArray[]{timing, failures};
    }
}
