package com.ironsource.adqualitysdk.sdk;

/** Told when the ad-quality SDK's init ends. */
public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(ISAdQualityInitError error, String description);
}
