package com.brilano.sdk.core.common.util;

import java.util.Map;

/** Map copying that skips what a concurrent map cannot hold. */
public final class MapUtil {
    private MapUtil() {
    }

    /** Copies source's entries into target; a null map, key or value is skipped. */
    public static void putAll(Map<String, Object> target, Map<String, Object> source) {
        if (target == null || source == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
