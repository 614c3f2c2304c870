package com.bytedance.sdk.component.event.log.model;

import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;

import org.json.JSONObject;

/**
 * One event on its way through the event engine: its id and JSON content, the priority that orders it in the
 * scheduler's queue, the queue (source) it was loaded from, its type and category, and its retry policy.
 */
public class EventEntry {

    private final String id;
    private final JSONObject content;
    private byte priority;
    private byte source;
    private int flag;
    private byte type;
    private byte category;
    private RetryPolicy retryPolicy;

    public EventEntry(String id, JSONObject content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public JSONObject getContent() {
        return content;
    }

    public byte getPriority() {
        return priority;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /** 0 ad events, 1 report tasks (as bidding sets them); the requester picks its path by the first entry's type. */
    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getCategory() {
        return category;
    }

    public void setCategory(byte category) {
        this.category = category;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
