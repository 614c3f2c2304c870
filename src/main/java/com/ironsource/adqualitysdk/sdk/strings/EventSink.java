package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONObject;

/** Where the SDK's events go; it keeps the app's crash handler that was there before it, and an analytics log. */
public abstract class EventSink {
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final AnalyticsSink analytics = new AnalyticsSink();
    private volatile boolean shutDown;

    public abstract void send(String eventName, JSONObject data);

    public final void sendEvent(String eventName, JSONObject data) {
        if (!shutDown) {
            send(eventName, data);
        }
    }

    /** No more events after a crash. */
    public final void shutdown() {
        shutDown = true;
    }

    public static AnalyticsSink getAnalytics(EventSink sink) {
        return sink.analytics;
    }

    public static Thread.UncaughtExceptionHandler getPreviousHandler(EventSink sink) {
        Thread.UncaughtExceptionHandler handler = sink.previousHandler;
        return handler != null ? handler : (thread, throwable) -> {
        };
    }
}
