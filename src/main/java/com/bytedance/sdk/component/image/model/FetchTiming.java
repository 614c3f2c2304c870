package com.bytedance.sdk.component.image.model;

/** Times (ms since the epoch) of one fetch: start, response received, end. */
public class FetchTiming {
    private long startTime;
    private long responseTime;
    private long endTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
