package com.fyber.inneractive.sdk.util;

/** The status of opening a url, and its error when it failed. */
public final class OpenResult {
    public final OpenStatus status;
    public final Throwable error;

    public OpenResult(OpenStatus status, Throwable error) {
        this.status = status;
        this.error = error;
    }
}
