package util.outline;

import java.util.Map;

public final class PairPutter {
    /**
     * Puts key1 to value1 and key2 to value2; the second key comes last in the call.
     */
    public static <K, V> void put(Map<K, V> map, K key1, V value1, V value2, K key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
