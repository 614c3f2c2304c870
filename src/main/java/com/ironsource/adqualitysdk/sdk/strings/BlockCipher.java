package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class BlockCipher {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;
    public static int blockIndex;
    public static int leftHalf;
    public static int rightHalf;

    // The hidden-string pool is not in the tree and its key steps are not rebuilt (GUIDE: hidden strings):
    // each step hands its characters back as they are.

    public static void expandKey(int[] keys) {
    }

    public static void prepareKeys(int[] keys) {
    }

    public static int mix(int value) {
        return value;
    }

    public static int transform(int value) {
        return value;
    }

    public static int round(int value) {
        return value;
    }

    private BlockCipher() {
    }
}
