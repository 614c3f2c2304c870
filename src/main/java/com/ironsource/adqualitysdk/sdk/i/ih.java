package com.ironsource.adqualitysdk.sdk.i;

/** The keys and names of the SDK's events. */
public final class ih {
    public static final String ﾒ = "adUnitId";
    public static final String ᖭ = "adNetwork";
    public static final String ﻐ = "adType";
    public static final String Ὑ = "onExternalEvent";

    private ih() {
    }
}
