package com.fyber.inneractive.sdk.ignite;

/** An install request handed to the installer service for one ad. */
public final class IgniteRequest {
    public final String requestId;
    public final TapMode tapMode;
    public final Object state;

    public IgniteRequest(String requestId, TapMode tapMode, Object state) {
        this.requestId = requestId;
        this.tapMode = tapMode;
        this.state = state;
    }
}
