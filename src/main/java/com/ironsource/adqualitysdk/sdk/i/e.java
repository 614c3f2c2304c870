package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by the string decoders (one lock, the block halves and the index). */
public final class e {
    public static final Object ﻐ = new Object();
    public static int ﻛ;
    public static int ﾒ;
    public static int ﾇ;

    private e() {
    }

    // The hidden-string pool's key schedule is not rebuilt (GUIDE: hidden strings): the keys stay as they are.
    public static void ﾇ(int[] keys) {
    }

    public static int ﻐ(int half) {
        return half;
    }
}
