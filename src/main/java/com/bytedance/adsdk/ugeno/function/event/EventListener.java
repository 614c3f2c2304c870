package com.bytedance.adsdk.ugeno.function.event;

/** The host's handler of one template event, told the event's id. */
public interface EventListener {
    void onEvent(String id);
}
