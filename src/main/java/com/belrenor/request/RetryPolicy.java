package com.belrenor.request;

/**
 * How often a request is tried again (network4.RequestExecutor.retryOrThrow): at most maxRetries
 * more times, while less than maxElapsed ms have passed; retryCount counts the retries so far.
 */
public final class RetryPolicy {
    public final int maxRetries;
    public final long maxElapsed;
    public int retryCount;

    public RetryPolicy(int maxRetries, long maxElapsed) {
        this.maxRetries = maxRetries;
        this.maxElapsed = maxElapsed;
    }
}
