package com.ironsource.adqualitysdk.sdk.strings;

import java.util.ArrayList;
import java.util.List;

/** The names of the screen events seen, in order. */
public final class AnalyticsSink {
    private final List<String> events = new ArrayList<>();

    public synchronized void onEvent(String eventName) {
        events.add(eventName);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
