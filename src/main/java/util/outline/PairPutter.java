package util.outline;

import java.util.Map;

public final class PairPutter {
    /**
     * Puts key1 to value1 and key2 to value2's text; the second key comes last in the call.
     */
    public static void put(Map<String, String> map, String key1, String value1, Object value2, String key2) {
        map.put(key1, value1);
        map.put(key2, String.valueOf(value2));
    }
}
