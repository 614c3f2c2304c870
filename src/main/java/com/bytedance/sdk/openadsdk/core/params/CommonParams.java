package com.bytedance.sdk.openadsdk.core.params;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parameters that the loaded settings hand to every later request of the SDK, kept until replaced.
 */
public final class CommonParams {

    private static final Map<String, Object> PARAMS = new ConcurrentHashMap<>();

    /** Adds or replaces the given parameters; null values are skipped. */
    public static void update(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                PARAMS.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
