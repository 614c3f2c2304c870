package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class BatteryInfo {
    public static final Object lock = new Object();
    public static int offset;
    public static int current;
    public static int index;
    public static int temp;

    // The hidden-string pool is not in the tree and its key steps are not rebuilt (GUIDE: hidden strings):
    // each step hands its characters back as they are.

    public static char[] prepareChars(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    public static char[] transform(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    private BatteryInfo() {
    }
}
