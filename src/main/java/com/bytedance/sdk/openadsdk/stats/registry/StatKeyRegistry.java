package com.bytedance.sdk.openadsdk.stats.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stat keys the SDK counts, each with its category and start value, and the aliases a key goes by. */
public final class StatKeyRegistry {
    private static final Map<String, String> CATEGORIES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> VALUES = new ConcurrentHashMap<>();
    private static final Map<String, String> ALIASES = new ConcurrentHashMap<>();

    private StatKeyRegistry() {
    }

    public static void register(String key, String category, int initialValue) {
        CATEGORIES.put(key, category);
        VALUES.put(key, initialValue);
    }

    /** A later alias of the same key replaces the earlier one. */
    public static void registerAlias(String key, String alias) {
        ALIASES.put(key, alias);
    }

    public static Integer getValue(String key) {
        return VALUES.get(key);
    }

    public static String getAlias(String key) {
        return ALIASES.get(key);
    }
}
