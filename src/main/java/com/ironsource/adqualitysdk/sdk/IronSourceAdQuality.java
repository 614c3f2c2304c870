package com.ironsource.adqualitysdk.sdk;

/** The ad-quality SDK's public entry. */
public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "7.20.0";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
