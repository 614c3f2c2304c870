package com.belrenor.events;

/**
 * A request that could not reach its server, kept to be sent again: its priority (the method
 * choice), its address (app name), its headers as JSON text (content), its body (payload) and
 * when it failed.
 */
public final class HistoryEntry {
    public final int priority;
    public final String appName;
    public final String content;
    public final String payload;
    public final String timestamp;

    public HistoryEntry(int priority, String appName, String content, String payload, String timestamp) {
        this.priority = priority;
        this.appName = appName;
        this.content = content;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    /** The current time in units of unitMillis (1000: seconds), as text. */
    public static String format(int unitMillis) {
        return String.valueOf(System.currentTimeMillis() / unitMillis);
    }
}
