package com.mbridge.msdk.tracker.network;

import java.util.Collections;
import java.util.Map;

/** One request of the tracker's network: url, method, options, and how its answer is parsed and delivered. */
public abstract class RequestOptions2<T> {
    public enum Priority2 {LOW, NORMAL, HIGH, IMMEDIATE}

    private final int method;
    private final String url;
    private final int timeoutMs;
    private boolean shouldCache = true;
    private boolean async;
    private boolean retryable;
    private NetworkRequest2.ErrorListener errorListener;

    public RequestOptions2(int method, String url) {
        this(method, url, 0);
    }

    public RequestOptions2(int method, String url, int timeoutMs) {
        this.method = method;
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The request's own timeout, or the retry policy's when none was given. */
    public int getTimeoutMs() {
        return timeoutMs > 0 ? timeoutMs : getRetryPolicy().getCurrentTimeout();
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setErrorListener(NetworkRequest2.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public Map<String, String> getParams() {
        return null;
    }

    public Priority2 getPriority() {
        return Priority2.NORMAL;
    }

    public abstract RetryPolicy2 getRetryPolicy();

    public abstract NetworkRequest2<T> parseNetworkResponse(NetworkResponse2 response);

    public abstract void deliverResponse(T response);

    public void deliverError(HttpError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
