package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class LoadErrorMapper {
    public static final Object lock = new Object();
    public static int position;
    public static int mask;
    public static int current;
    public static int previous;
    public static int count;

    private LoadErrorMapper() {
    }
}
