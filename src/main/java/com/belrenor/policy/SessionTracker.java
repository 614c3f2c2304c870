package com.belrenor.policy;

import java.util.concurrent.ConcurrentHashMap;

/** The responses kept for this run of the app, each under its request key. */
public final class SessionTracker {
    private final ConcurrentHashMap<String, Object> payloads = new ConcurrentHashMap<>();

    public final void put(String key, Object payload) {
        payloads.put(key, payload);
    }

    /** The payload kept under key, or null. */
    public final Object get(String key) {
        return payloads.get(key);
    }
}
