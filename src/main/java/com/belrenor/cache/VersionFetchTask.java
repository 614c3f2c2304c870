package com.belrenor.cache;

import com.belrenor.cache4.CacheManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Looks up which companion libraries the app ships: for each entry whose class loads, its version
 * (the class's static String field whose name holds "VERSION", or "" when it has none) goes into
 * the manager's map under the entry's name.
 */
public final class VersionFetchTask implements Runnable {
    public final CacheManager manager;
    public final List entries;

    public VersionFetchTask(CacheManager manager, List entries) {
        this.manager = manager;
        this.entries = entries;
    }

    @Override
    public final void run() {
        for (Object o : entries) {
            CacheEntry entry = (CacheEntry) o;
            if (entry.key == null || entry.value == null) {
                continue;
            }
            try {
                Class<?> type = Class.forName(entry.value);
                manager.cacheMap.put(entry.key, versionOf(type));
            } catch (Throwable notShipped) {
            }
        }
    }

    static String versionOf(Class<?> type) {
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                    && field.getName().toUpperCase().contains("VERSION")) {
                try {
                    Object value = field.get(null);
                    return value == null ? "" : value.toString();
                } catch (Throwable ignored) {
                }
            }
        }
        return "";
    }
}
