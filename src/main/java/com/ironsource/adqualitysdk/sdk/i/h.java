package com.ironsource.adqualitysdk.sdk.i;

/** Scratch state shared by the string decoders (one lock, counters). */
public final class h {
    public static final Object ﾇ = new Object();
    public static int ﾒ;
    public static long ﻛ;

    private h() {
    }

    // The hidden-string pool is not in the tree and its key step is not rebuilt: the characters come back as they are.
    public static char[] ﾒ(long key, char[] chars, int seed) {
        return chars == null ? null : chars.clone();
    }
}
