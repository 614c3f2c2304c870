package com.mbridge.msdk.config.component.common.network;

/** Called by the request's timer (RequestTimer) when the request runs out of time. */
public interface ConnectCallback {

    void onTimeout();
}
