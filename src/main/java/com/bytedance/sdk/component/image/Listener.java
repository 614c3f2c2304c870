package com.bytedance.sdk.component.image;

/**
 * Told when an image request starts and ends (the request's id and the request itself).
 */
public interface Listener {
    void onRequestStart(String requestId, RequestCallback request);

    void onRequestEnd(String requestId, RequestCallback request);
}
