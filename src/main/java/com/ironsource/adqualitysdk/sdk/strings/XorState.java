package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class XorState {
    public static int key;
    public static final Object lock = new Object();
    public static int index;
    public static int cursor;
    public static int seed;
    public static int factor;

    private XorState() {
    }
}
