package com.bytedance.sdk.component.http.request;

import java.io.IOException;

/** A response: status, message, headers and body, plus the timing of its request. */
public abstract class BaseResponse {
    public abstract boolean isSuccess();

    public abstract String getMessage() throws IOException;

    public abstract RequestTiming getBody();

    public abstract void close();

    public abstract long getSentRequestMillis();

    public abstract int getStatusCode();

    public abstract String getRedirectUrl();

    public abstract long getReceivedResponseMillis();

    public abstract ResponseBody getResponseBody();

    public abstract Headers getHeaders();
}
