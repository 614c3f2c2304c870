package com.ironsource.adqualitysdk.sdk.strings;

/** Keys the SDK keeps to itself in JSON it hands on. */
public final class SdkKeys {
    /** Marks JSON the SDK made; stripped from copies handed out. */
    public static final String STRIPPED_KEY = "__sdk";

    private SdkKeys() {
    }
}
