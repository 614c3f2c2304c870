package shared.collections;

import java.util.HashMap;

public final class MapUtils {
    /**
     * A new mutable map holding the one entry.
     */
    public static <K, V> HashMap<K, V> createMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
