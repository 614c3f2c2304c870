package com.fyber.inneractive.sdk.network;

/** Receives a request's result, or the exception that ended it. */
public interface ResponseCallback {
    void onResult(Object result, Exception exception, boolean fromCache);
}
