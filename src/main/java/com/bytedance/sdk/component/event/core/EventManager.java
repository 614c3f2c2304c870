package com.bytedance.sdk.component.event.core;

import android.content.Context;

/**
 * Process-wide holder of the event engine's parts: the host context and the config that
 * EventTracker.init stores and the engine's handlers and queues read.
 */
public class EventManager {

    private static volatile EventManager instance;

    private volatile Context context;
    private volatile EventConfig config;

    private EventManager() {
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public EventConfig getConfig() {
        return config;
    }

    public void setConfig(EventConfig config) {
        this.config = config;
    }
}
