package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class CryptoState {
    public static final Object lock = new Object();
    public static int index;
    public static char lastValue;
    public static char last;
    public static char lastChar;
    public static int position;

    private CryptoState() {
    }
}
