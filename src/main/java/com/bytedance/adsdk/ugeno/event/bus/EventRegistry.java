package com.bytedance.adsdk.ugeno.event.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The channels of one template by name. */
public class EventRegistry {

    private final Map<String, EventChannel> channels = new ConcurrentHashMap<>();

    public EventChannel getChannel(String name) {
        return name == null ? null : channels.get(name);
    }

    public void putChannel(String name, EventChannel channel) {
        if (name != null && channel != null) {
            channels.put(name, channel);
        }
    }
}
