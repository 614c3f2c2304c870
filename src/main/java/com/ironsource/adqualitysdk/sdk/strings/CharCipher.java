package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class CharCipher {
    public static final Object lock = new Object();
    public static int cursor;
    public static int temp;
    public static int position;
    public static int offset;
    public static int index;
    public static int step;
    public static int keyOffset;
    public static int prev;
    public static int current;
    public static int shift;

    // The hidden-string pool is not in the tree and its key steps are not rebuilt (GUIDE: hidden strings):
    // each step hands its characters back as they are.

    public static char[] hashAndTransform(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    public static char[] prepare(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    public static char[] transform(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    public static char[] applySeed(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    public static char[] decodeChars(long key, char[] chars, long seed) {
        return chars == null ? null : chars.clone();
    }

    private CharCipher() {
    }
}
