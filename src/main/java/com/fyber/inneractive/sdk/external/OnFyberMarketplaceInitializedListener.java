package com.fyber.inneractive.sdk.external;

/** Told how the SDK's start ended. */
public interface OnFyberMarketplaceInitializedListener {
    /** How a start ended. */
    enum FyberInitStatus {
        SUCCESSFULLY, INVALID_APP_ID
    }

    void onFyberMarketplaceInitialized(FyberInitStatus status);
}
