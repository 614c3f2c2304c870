package com.fyber.inneractive.sdk.metrics;

import java.util.concurrent.ConcurrentHashMap;

/** The timestamps of each ad being loaded, by its session key; a record starts on first use. */
public final class PreloadRecord {
    public static final PreloadRecord instance = new PreloadRecord();

    public final ConcurrentHashMap<String, AudSignalProvider> records = new ConcurrentHashMap<>();

    public AudSignalProvider get(String sessionKey) {
        return records.computeIfAbsent(sessionKey, key -> new EventTimestamps());
    }
}
