package com.ironsource.adqualitysdk.sdk;

/** Why the ad-quality SDK's init failed. */
public enum ISAdQualityInitError {
    AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
    AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
    CONNECTOR_LOAD_TIMEOUT,
    CONFIG_LOAD_TIMEOUT,
    NO_NETWORK_CONNECTION,
    EXCEPTION_ON_INIT
}
