package com.ralnevan.insight.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values noted during this run for a crash of a process at a time (such as when its logs were pulled). */
public final class RuntimeCache {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    public static String getValue(long time, String process) {
        return values.get(time + "/" + process);
    }

    public static void clear() {
        values.clear();
    }
}
