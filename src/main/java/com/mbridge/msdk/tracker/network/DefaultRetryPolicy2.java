package com.mbridge.msdk.tracker.network;

/** A fixed timeout and a fixed number of further tries. */
public class DefaultRetryPolicy2 implements RetryPolicy2 {
    private final int timeoutMs;
    private final int maxRetries;
    private int retries;

    public DefaultRetryPolicy2(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public void retry(HttpError error) throws HttpError {
        if (++retries > maxRetries) {
            throw error;
        }
    }
}
