package com.ironsource.adqualitysdk.sdk.strings;

/** Hears that the SDK's configuration changed. */
public interface AdQualityListener {
    void onAdEvent();
}
