package com.mbridge.msdk.tracker;

import java.util.UUID;

import org.json.JSONObject;

/** One event a tracker reports: its key, extras, status, priority and lifetime. */
public class TrackerEvent {
    private final String key;
    private final String id = UUID.randomUUID().toString();
    private JSONObject json = new JSONObject();
    private EventEnricher enricher;
    private long ttl;
    private int status;
    private int priority;
    private long time = System.currentTimeMillis();
    private long createdAt = System.currentTimeMillis();
    private String sessionId = "";

    public TrackerEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setExtras(JSONObject json) {
        this.json = json;
    }

    public EventEnricher getEnricher() {
        return enricher;
    }

    public void setEnricher(EventEnricher enricher) {
        this.enricher = enricher;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
