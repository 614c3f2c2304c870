package support.helper;

import java.util.HashMap;

public final class MapHelper {
    /**
     * A new mutable map holding the one entry.
     */
    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
