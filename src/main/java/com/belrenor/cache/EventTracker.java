package com.belrenor.cache;

import com.belrenor.thread.TaskExecutor;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps the reports that could not reach their server (no host, no connection) and sends them
 * again once the SDK has started: each is posted once more to its URL with its headers and body.
 */
public final class EventTracker {
    private static volatile EventTracker instance;

    /** One report kept for a later send. */
    public static final class Entry {
        public final int priority;
        public final String url;
        public final String headersJson;
        public final String body;
        public final String time;

        Entry(int priority, String url, String headersJson, String body, String time) {
            this.priority = priority;
            this.url = url;
            this.headersJson = headersJson;
            this.body = body;
            this.time = time;
        }
    }

    public final ArrayList<Entry> pending = new ArrayList<>();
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

    /** Keeps a report that failed to send; once started, it is sent again at once. */
    public final void track(int priority, String url, String headersJson, String body, String time) {
        synchronized (pending) {
            pending.add(new Entry(priority, url, headersJson, body, time));
        }
        if (started) {
            flush();
        }
    }

    /** Sends every kept report again, on the SDK's executor. */
    public final void start() {
        started = true;
        flush();
    }

    private void flush() {
        final ArrayList<Entry> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (Entry entry : batch) {
                    if (!send(entry)) {
                        synchronized (pending) {
                            pending.add(entry);
                        }
                    }
                }
            }
        });
    }

    /** Posts one report; false when it could not be delivered. */
    static boolean send(Entry entry) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(entry.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (entry.headersJson != null && entry.headersJson.length() > 0) {
                JSONObject headers = new JSONObject(entry.headersJson);
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    connection.setRequestProperty(key, headers.optString(key));
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write((entry.body == null ? "" : entry.body).getBytes("UTF-8"));
            out.close();
            return connection.getResponseCode() < 500;
        } catch (Throwable t) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
