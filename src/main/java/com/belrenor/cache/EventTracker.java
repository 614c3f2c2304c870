package com.belrenor.cache;

import com.belrenor.events.HistoryEntry;
import com.belrenor.request.BaseRequest;
import com.belrenor.request3.RawRequest;

import java.util.ArrayList;

/**
 * Keeps the requests that could not reach their server (no host, no connection) and sends them
 * again once the SDK has started: each is replayed as it was (RawRequest: same address, headers
 * and body).
 */
public final class EventTracker {
    private static volatile EventTracker instance;

    public final ArrayList<HistoryEntry> pending = new ArrayList<>();
    public volatile boolean started;

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /** Keeps a request that failed to send; once started, it is sent again at once. */
    public final void track(int priority, String url, String headersJson, String body, String time) {
        synchronized (pending) {
            pending.add(new HistoryEntry(priority, url, headersJson, body, time));
        }
        if (started) {
            flush();
        }
    }

    /** Sends every kept request again. */
    public final void start() {
        started = true;
        flush();
    }

    private void flush() {
        final ArrayList<HistoryEntry> batch;
        synchronized (pending) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        for (HistoryEntry entry : batch) {
            new BaseRequest(new RawRequest(entry, false)) {
            }.execute(0, null);
        }
    }
}
