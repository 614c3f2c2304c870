package com.mbridge.msdk.tracker.network;

/** A failed request: the HTTP status (0 when none came back) and the SDK's error code. */
public class HttpError extends Exception {
    private final int statusCode;
    private final int errorCode;

    public HttpError(int statusCode, int errorCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
