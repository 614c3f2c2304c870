package com.ralnevan.insight.looper;

import org.json.JSONArray;

/** The main looper's recent messages, from a LooperMonitor started with it: their history and the one running. */
public final class ProfileCollector {
    private static volatile ProfileCollector instance;
    private final LooperMonitor monitor = new LooperMonitor();

    private ProfileCollector() {
        monitor.start();
    }

    public static ProfileCollector getInstance() {
        if (instance == null) {
            synchronized (ProfileCollector.class) {
                if (instance == null) instance = new ProfileCollector();
            }
        }
        return instance;
    }

    public JSONArray getHistory() {
        return monitor.toJsonArray();
    }

    public JSONArray collectRuntimeInfo() {
        return monitor.toJsonArray();
    }

    /** The message running at the given uptime. */
    public LooperMonitor.Event getCurrent(long uptime) {
        return monitor.createEvent(uptime);
    }

    public LooperMonitor.Event dumpAt(long uptime) {
        return getCurrent(uptime);
    }

    public LooperMonitor.Event snapshot(long uptime) {
        return getCurrent(uptime);
    }
}
