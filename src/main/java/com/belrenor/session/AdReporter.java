package com.belrenor.session;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The preloaded campaign pages (AdSession2) by key (unit, campaign and preview link joined by the
 * separator): kept apart for pages loaded from a cached file (offline) and from the network.
 */
public final class AdReporter {
    public static final ConcurrentHashMap<String, AdSession2> offlineSessions = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, AdSession2> onlineSessions = new ConcurrentHashMap<>();

    private AdReporter() {
    }

    /** Keeps the session under the key, marked ready or not. */
    public static void report(String key, AdSession2 session, boolean ready, boolean offline) {
        if (key == null || session == null) return;
        session.ready = ready;
        (offline ? offlineSessions : onlineSessions).put(key, session);
    }

    /** The session kept under the key, the cached one first; null when there is none. */
    public static AdSession2 find(String key) {
        if (key == null) return null;
        AdSession2 session = offlineSessions.get(key);
        return session != null ? session : onlineSessions.get(key);
    }
}
