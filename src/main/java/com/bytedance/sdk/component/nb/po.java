package com.bytedance.sdk.component.nb;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One value under several keys.
 */
class po<K, V> {

    private final Map<K, V> values = new HashMap<>();

    V nb(K key) {
        return values.get(key);
    }

    void nb(Set<K> keys, V value) {
        for (K key : keys) {
            values.put(key, value);
        }
    }

    void nb() {
        values.clear();
    }
}
