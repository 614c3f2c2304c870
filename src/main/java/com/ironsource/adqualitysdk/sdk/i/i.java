package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class i {
    public static final Object ﾇ = new Object();
    public static int ｋ;

    private i() {
    }
}
