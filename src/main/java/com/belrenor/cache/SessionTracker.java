package com.belrenor.cache;

import com.belrenor.adextra.TimingInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the timing record of each load by its key, and the start time of each platform. */
public final class SessionTracker {
    private static volatile SessionTracker instance;

    public final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, TimingInfo> records = new ConcurrentHashMap<>();

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) instance = new SessionTracker();
            }
        }
        return instance;
    }

    /** The timing record of this key, made on first use. */
    public TimingInfo getRecord(String key) {
        TimingInfo record = records.get(key);
        if (record == null) {
            record = new TimingInfo();
            TimingInfo old = records.putIfAbsent(key, record);
            if (old != null) record = old;
        }
        return record;
    }
}
