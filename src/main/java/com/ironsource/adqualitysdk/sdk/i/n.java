package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class n {
    public static final Object ﻛ = new Object();
    public static int ﻐ;

    private n() {
    }
}
