package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by the string decoders (one lock, counters). */
public final class f {
    public static final Object ﾒ = new Object();
    public static int ﻐ;
    public static int ﾇ;

    private f() {
    }
}
