package com.brilano.sdk.core.common.report;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's in-process event listeners, kept per tag (a running task waits here for the event
 * that ends it).
 */
public final class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();
    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    public interface Listener {
        void onEvent(String event);
    }

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public final void register(String tag, Listener listener) {
        List<Listener> list = this.listeners.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            this.listeners.put(tag, list);
        }
        list.add(listener);
    }
}
