package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class g {
    public static final Object ﱟ = new Object();
    public static int ﾇ;
    public static int ｋ;
    public static int ﻐ;
    public static int ﻛ;
    public static int ﱡ;
    public static int ﾒ;
    public static int ﮐ;

    private g() {
    }
}
