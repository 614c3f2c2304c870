package shared.util;

import java.util.HashMap;

public final class SingleEntryMaps {
    /**
     * A new mutable map holding the one entry.
     */
    public static <K, V> HashMap<K, V> of(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
