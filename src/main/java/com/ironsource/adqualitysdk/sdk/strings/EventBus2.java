package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's own event bus: values the app posts reach each subscriber. */
public final class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public void subscribe(EventListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public void post(Object value) {
        for (EventListener listener : listeners) {
            listener.update(value);
        }
    }
}
