package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class DecryptState {
    public static int position;
    public static final Object lock = new Object();
    public static int index;
    public static final Object stateLock = new Object();
    public static int cursor;

    private DecryptState() {
    }
}
