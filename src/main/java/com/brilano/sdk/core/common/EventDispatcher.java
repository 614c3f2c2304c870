package com.brilano.sdk.core.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's in-process event listeners by topic (the full-screen ad activity listens here for a
 * ready ad of its source while it is in the background). Written from BaseATActivity's calls.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    public interface Listener {
        void onEvent(Object event);
    }

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(String topic, Listener listener) {
        List<Listener> list = listeners.get(topic);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(topic, list);
        }
        list.add(listener);
    }

    public void unregister(String topic, Listener listener) {
        List<Listener> list = listeners.get(topic);
        if (list != null) {
            list.remove(listener);
        }
    }
}
