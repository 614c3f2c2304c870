package com.bytedance.sdk.openadsdk.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the ad events dispatched in this process, by event name.
 */
public final class EventStats {

    private static final EventStats INSTANCE = new EventStats();

    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    public static EventStats getInstance() {
        return INSTANCE;
    }

    public void record(String eventName, String deepLink, String placement, String eventSource) {
        String key = eventName == null ? "" : eventName;
        AtomicInteger count = counts.get(key);
        if (count == null) {
            counts.putIfAbsent(key, new AtomicInteger());
            count = counts.get(key);
        }
        count.incrementAndGet();
    }
}
