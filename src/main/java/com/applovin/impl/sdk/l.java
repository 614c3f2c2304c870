package com.applovin.impl.sdk;

import com.applovin.impl.z4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An SDK instance: its logger and its settings. */
public final class l {
    private final p logger = new p();
    private final Map<String, Object> settings = new ConcurrentHashMap<>();

    public p Q() {
        return logger;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(z4<T> key) {
        Object value = settings.get(key.a());
        return value != null ? (T) value : key.b();
    }
}
