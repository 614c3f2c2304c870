package support.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ObjectFactory {
    /**
     * A new empty map that is safe to fill from several threads, like the list that
     * SynchronizedListFactory hands out beside it.
     */
    public static Map create() {
        return Collections.synchronizedMap(new HashMap());
    }
}
