package com.brilano.sdk.core.common.net.request;

/**
 * One HTTP client (HttpURLConnection or OkHttp based) with its settings: runs a request at once,
 * queues one with a callback, or cancels the running one.
 */
public abstract class HttpCall {
    protected final HttpConfig config;

    public HttpCall(HttpConfig config) {
        this.config = config;
    }

    public abstract Response2 execute(Request2 request);

    public abstract void enqueue(Request2 request, HttpCallback callback);

    public abstract void cancel();
}
