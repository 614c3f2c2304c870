package com.kwai.network.core;

/** A queued upload's failures: when the first one happened, what was sent and how it ended, and how many there were. */
public class FailureRecord {
    public final long timestamp;
    public final AdService.AdRequest2 request;
    public final AdService.AdResult.CallbackResult result;
    public final Exception exception;
    public int failureCount = 1;

    public FailureRecord(long timestamp, AdService.AdRequest2 request, AdService.AdResult.CallbackResult result, Exception exception) {
        this.timestamp = timestamp;
        this.request = request;
        this.result = result;
        this.exception = exception;
    }
}
