package com.ironsource.adqualitysdk.sdk.strings;

/** What the SDK puts between a WebView and its clients. */
public final class AdSessionRegistry {
    /** A client wrapper the SDK installed: the app's client stays behind it. */
    public interface Entry {
        Object getOriginal();
    }

    private AdSessionRegistry() {
    }
}
