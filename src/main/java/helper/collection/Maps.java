package helper.collection;

import java.util.HashMap;

public final class Maps {
    /**
     * A new mutable map holding the two entries, in order.
     */
    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
