package com.kwai.network.core;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide store behind the RPN engine's property references: a value per property name,
 * which setExpireTime lets lapse a number of milliseconds after it is set.
 */
public class Cache {
    private static final ConcurrentHashMap<String, Object> VALUES = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> DEADLINES = new ConcurrentHashMap<>();

    /** The value stored under name, or null when there is none or it has lapsed. */
    public static Object get(String name) {
        Long deadline = DEADLINES.get(name);
        if (deadline != null && SystemClock.elapsedRealtime() >= deadline) {
            VALUES.remove(name);
            DEADLINES.remove(name);
            return null;
        }
        return VALUES.get(name);
    }

    /** Stores value under name (a null value removes it); an expiry set before stays. */
    public static void put(String name, Object value) {
        if (value == null) {
            VALUES.remove(name);
        } else {
            VALUES.put(name, value);
        }
    }

    /** The value under name lapses millis from now. */
    public static void setExpiry(String name, long millis) {
        DEADLINES.put(name, SystemClock.elapsedRealtime() + millis);
    }

    /** Forgets every value and expiry (EventDispatcher2.reset, before the config scripts run again). */
    public static void clear() {
        VALUES.clear();
        DEADLINES.clear();
    }
}
