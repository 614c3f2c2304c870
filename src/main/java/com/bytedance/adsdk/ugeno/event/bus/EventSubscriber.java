package com.bytedance.adsdk.ugeno.event.bus;

/** Takes the events published on a channel it subscribed to. */
public interface EventSubscriber {
    void onEvent(String event);
}
