/*
 * Holds a shared concurrent event queue and hands event lists to an EventTask. A null or empty
 * list only logs a warning; otherwise a new EventTask is executed with ConfigKeys.EVENT_NAME and
 * the list.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

public class EventDispatcher {
    public static final EventQueue<KeyValueItem> EVENT_HUB = new ConcurrentQueueBuffer<>();

    public static void dispatchEvents(EventDispatcher eventDispatcher, List events) {
        if (events == null || events.isEmpty()) {
            Logger4.logWarn(StringDecoder.decode(30737), StringDecoder.decode(70164));
            return;
        }
        ConfigKeys instance = ConfigKeys.INSTANCE;
        String eventName = ConfigKeys.EVENT_NAME;
        new EventTask(eventDispatcher, eventName, events).execute(events);
    }

}
