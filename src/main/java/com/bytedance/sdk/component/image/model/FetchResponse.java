package com.bytedance.sdk.component.image.model;

import com.bytedance.sdk.component.image.FetchResult;

import java.util.Map;

/** A fetch's answer: the status code and body (with headers if asked), or the error that stopped it. */
public class FetchResponse<T> implements FetchResult {
    private final int code;
    private final T body;
    private final Throwable error;
    private final String message;
    private final Map<String, String> headers;
    private FetchTiming timing;

    public FetchResponse(int code, T body, String message, Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.error = null;
        this.message = message;
        this.headers = headers;
    }

    public FetchResponse(int code, Throwable error, String message) {
        this.code = code;
        this.body = null;
        this.error = error;
        this.message = message;
        this.headers = null;
    }

    public void setTiming(FetchTiming timing) {
        this.timing = timing;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
