/*
 * Parses a JSON object into a list of cache entries, one per non-empty key whose value is itself
 * an object. Each entry takes a time to live, 0 when missing, and an optional map from priority
 * names to positive long values. Parsing is lenient: a non-object value or an error thrown for a
 * key skips only that key. A failure while reading priorities keeps the entry without them, and a
 * null object yields an empty list.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import text.concat.ObjectTail;

public final class CacheConfig {

    public static final class CacheEntry {
        private final String key;
        private final long ttl;
        /**
         * Stays null unless at least one priority value is positive, so callers get null rather
         * than an empty map.
         */
        private Map<String, Long> priorities;

        public CacheEntry(String key, long ttl) {
            this.key = key;
            this.ttl = ttl;
        }

        public final String getKey() {
            return key;
        }

        public final long getTtl() {
            return ttl;
        }

        public final Map<String, Long> getPriorities() {
            return priorities;
        }

        public final void setPriorities(Map<String, Long> priorities) {
            this.priorities = priorities;
        }

        @Override
        public final String toString() {
            return ObjectTail.buildWithObject(new StringBuilder(SigL360.d(102414)).append(this.key).append(SigL360.d(102415)).append(this.ttl).append

                    (SigL360.d(102416)), this.priorities, '}');
        }
    }

    private final List<CacheEntry> entries = new ArrayList<>();

    public CacheConfig(JSONObject obj) {
        if (obj == null) return;

        try {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                try {
                    String key = keys.next();
                    if (TextUtils.isEmpty(key)) continue;

                    JSONObject item = obj.optJSONObject(key);
                    if (item == null) continue;

                    long ttl = item.optLong(SigL360.d(61711), 0L);
                    CacheEntry entry = new CacheEntry(key, ttl);
                    try {
                        JSONObject priorityObj = item.optJSONObject(SigL360.d(2546));
                        if (priorityObj != null) {
                            Map<String, Long> priorities = new HashMap<>();
                            Iterator<String> pKeys = priorityObj.keys();
                            while (pKeys.hasNext()) {
                                try {
                                    String pKey = pKeys.next();
                                    if (TextUtils.isEmpty(pKey)) continue;
                                    long pValue = priorityObj.optLong(pKey, 0L);
                                    // Zero, negative and unreadable values are dropped, since
                                    // optLong returns the fallback 0 for values it cannot convert;
                                    // {"a":5,"b":0} keeps only a.
                                    if (pValue > 0) {
                                        priorities.put(pKey, pValue);
                                    }
                                } catch (Throwable ignored) {}
                            }
                            if (!priorities.isEmpty()) {
                                entry.setPriorities(priorities);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    entries.add(entry);
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in this config.
     */
    public final List<CacheEntry> getEntries() {

        return this.entries;
    }

}
