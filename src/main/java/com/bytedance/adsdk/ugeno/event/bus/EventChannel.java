package com.bytedance.adsdk.ugeno.event.bus;

/** A named line between the nodes of one template: subscribers get what is published on it. */
public interface EventChannel {
    void subscribe(EventSubscriber subscriber);
}
