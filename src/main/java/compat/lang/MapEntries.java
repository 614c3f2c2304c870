package compat.lang;

import java.util.AbstractMap;
import java.util.Map;

public final class MapEntries {
    /**
     * An unmodifiable key-value entry.
     */
    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
