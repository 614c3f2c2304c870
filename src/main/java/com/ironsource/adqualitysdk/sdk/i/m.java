package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class m {
    public static final Object ﻐ = new Object();
    public static int ﾒ;
    public static int ﻛ;

    private m() {
    }
}
