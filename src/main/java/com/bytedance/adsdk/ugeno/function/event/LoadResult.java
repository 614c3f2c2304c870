package com.bytedance.adsdk.ugeno.function.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What loading a template gave its host: the handlers the host set for the template's events, by id. */
public class LoadResult {

    private final Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    public void addListener(String id, EventListener listener) {
        if (id != null && listener != null) {
            listeners.put(id, listener);
        }
    }

    /** Null when the host set none for the id. */
    public EventListener getListener(String id) {
        return id == null ? null : listeners.get(id);
    }
}
