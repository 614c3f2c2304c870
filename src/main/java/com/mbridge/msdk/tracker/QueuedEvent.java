package com.mbridge.msdk.tracker;

import com.StringDecoder;

/** An event waiting in the tracker's table: its send status, retries, expiry and last error. */
public class QueuedEvent {
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS %s ("
            + StringDecoder.decode(53) + " TEXT, " + StringDecoder.decode(185) + " INTEGER, "
            + StringDecoder.decode(16506) + " INTEGER, " + StringDecoder.decode(17082) + " TEXT, "
            + StringDecoder.decode(6666) + " INTEGER, " + StringDecoder.decode(660) + " TEXT, "
            + StringDecoder.decode(644) + " INTEGER, " + StringDecoder.decode(1265) + " INTEGER, "
            + StringDecoder.decode(43405) + " INTEGER, " + StringDecoder.decode(43406) + " INTEGER, "
            + StringDecoder.decode(43407) + " INTEGER, " + StringDecoder.decode(43408) + " INTEGER, "
            + StringDecoder.decode(43413) + " TEXT)";
    static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS %s";

    private final TrackerEvent event;
    private int status;
    private int retryCount;
    private boolean pending;
    private boolean locked;
    private long time;
    private String tag = "";

    public QueuedEvent(TrackerEvent event) {
        this.event = event;
    }

    public TrackerEvent getEvent() {
        return event;
    }

    public String getId() {
        return event.getId();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The time the event expires. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
