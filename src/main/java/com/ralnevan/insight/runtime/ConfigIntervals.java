package com.ralnevan.insight.runtime;

/** How long a cached setting of each kind stays fresh: a day. */
public final class ConfigIntervals {
    public static long getMaxAge(String key) {
        return 24L * 60 * 60 * 1000;
    }
}
