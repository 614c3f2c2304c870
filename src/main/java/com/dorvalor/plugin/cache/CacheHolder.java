package com.dorvalor.plugin.cache;

import android.content.Context;

import com.dorvalor.plugin.core.model.CacheEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The plug-in's cached settings, one holder per process. */
public final class CacheHolder {
    private static volatile CacheHolder instance;
    private final Settings settings = new Settings();

    private CacheHolder() {
    }

    public static CacheHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                if (instance == null) instance = new CacheHolder();
            }
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        private final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

        public Map<String, CacheEntry> getEntries() {
            return entries;
        }
    }
}
