package evbelor.vfito;

import java.util.HashMap;

public final class MapUtil {
    /**
     * A new mutable map holding the one entry.
     */
    public static <K, V> HashMap<K, V> createMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> of(K key, V value) {
        return createMap(key, value);
    }

    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        return createMap(key, value);
    }
}
