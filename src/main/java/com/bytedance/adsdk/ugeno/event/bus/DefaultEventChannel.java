package com.bytedance.adsdk.ugeno.event.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A channel that keeps its subscribers in subscription order. */
public class DefaultEventChannel implements EventChannel {

    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(EventSubscriber subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }
}
