package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class XorDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    // The hidden-string pool is not in the tree and its key steps are not rebuilt (GUIDE: hidden strings):
    // each step hands its characters back as they are.

    public static char[] prepare(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    private XorDecoderState() {
    }
}
