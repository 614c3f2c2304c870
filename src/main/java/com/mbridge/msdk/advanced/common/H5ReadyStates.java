package com.mbridge.msdk.advanced.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether a native advanced campaign's H5 page has loaded, by placement id + unit id + request id. */
public class H5ReadyStates {
    private static final Map<String, Boolean> READY = new ConcurrentHashMap<>();

    public static void put(String key, boolean ready) {
        if (key != null) {
            READY.put(key, ready);
        }
    }

    public static boolean get(String key) {
        Boolean ready = key == null ? null : READY.get(key);
        return ready != null && ready;
    }
}
