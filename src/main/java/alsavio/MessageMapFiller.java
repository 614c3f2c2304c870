package alsavio;

import java.util.Map;

/** Fills a code-to-message table two entries at a time. */
public final class MessageMapFiller {
    public static void putPair(int code1, Map<Integer, String> map, String message1, int code2, String message2) {
        map.put(code1, message1);
        map.put(code2, message2);
    }
}
