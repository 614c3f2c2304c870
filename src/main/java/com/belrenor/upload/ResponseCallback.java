package com.belrenor.upload;

/** Told how an upload ended: the finished task, or the failure. */
public interface ResponseCallback {
    void onResponse(Object result);

    void onError(Throwable exception);
}
