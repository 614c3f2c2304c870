package com.ironsource.adqualitysdk.sdk;

/** Which device id the reports carry. */
public enum ISAdQualityDeviceIdType {
    NONE,
    GAID
}
