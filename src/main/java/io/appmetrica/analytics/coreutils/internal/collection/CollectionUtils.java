package io.appmetrica.analytics.coreutils.internal.collection;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CollectionUtils {
    /** The map with each key lower-cased (a null key is dropped). */
    public static Map<String, List<String>> convertMapKeysToLowerCase(Map<String, List<String>> map) {
        Map<String, List<String>> out = new HashMap<>();
        if (map == null) return out;
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            if (e.getKey() != null) out.put(e.getKey().toLowerCase(Locale.US), e.getValue());
        }
        return out;
    }
}
