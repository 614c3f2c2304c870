package com.ironsource.adqualitysdk.sdk.strings;

/** The keys of the device facts the JS bridge hands to a creative. */
public final class JsonKeys {
    public static final String BUNDLE_ID = "bundleId";
    public static final String TIMESTAMP = "timestamp";
    public static final String AD_ID = "adId";
    public static final String COUNTRY = "country";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String CONNECTION_TYPE = "connectionType";
    public static final String APP_VERSION = "appVersion";
    public static final String SCREEN_SIZE = "screenSize";
    public static final String OS_VERSION = "osVersion";

    private JsonKeys() {
    }
}
