package com.mbridge.msdk.tracker.network;

/** How long a request may take and how often it is tried again. */
public interface RetryPolicy2 {
    int getCurrentTimeout();

    /** Counts one more try, or throws the error when no try is left. */
    void retry(HttpError error) throws HttpError;
}
