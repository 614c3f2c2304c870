package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class CipherState2 {
    public static final Object lock = new Object();
    public static int index;
    public static char lastValue;
    public static char last;
    public static int current;
    public static int cursor;
    public static int value;
    public static int position;
    public static char lastChar;

    private CipherState2() {
    }
}
