package com.mbridge.msdk.click.retry;

/**
 * One tracking url waiting to be sent again (RetryCache holds these by url; RetryManager builds them from
 * the url and unit id). The time it was made starts its retry window.
 */
public class RetryEntry {
    private final String url;
    private final String unitId;
    private final long timestamp = System.currentTimeMillis();

    public RetryEntry(String url, String unitId) {
        this.url = url;
        this.unitId = unitId;
    }

    public String getUrl() {
        return url;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
