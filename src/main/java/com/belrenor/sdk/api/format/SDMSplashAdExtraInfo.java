package com.belrenor.sdk.api.format;

/** What the developer hears with a splash ad's close: how it closed (SplashAdListenerAdapter). */
public final class SDMSplashAdExtraInfo {
    public final int closeReason;

    public SDMSplashAdExtraInfo(int closeReason) {
        this.closeReason = closeReason;
    }
}
