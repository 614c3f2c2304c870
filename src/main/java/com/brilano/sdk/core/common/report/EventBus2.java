package com.brilano.sdk.core.common.report;

import com.brilano.sdk.core.common.config2.AdRequestInfo2;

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

    /** A full-screen ad's time as its slot adds it up, when its activity ends: one report record. */
    public final void reportDuration(long duration) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "screen_duration";
        info.value1 = String.valueOf(duration);
        AdReporter.sendReport(info);
    }
}
