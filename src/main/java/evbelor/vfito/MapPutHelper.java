/*
 * Puts two string keys with boxed int values into the map; if key2 equals key1, value2 wins.
 */
package evbelor.vfito;

import java.util.HashMap;

public final class MapPutHelper {
    public static void putEntries(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
