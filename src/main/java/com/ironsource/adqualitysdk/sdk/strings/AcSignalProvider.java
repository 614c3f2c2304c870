package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class AcSignalProvider {
    public static final Object lock = new Object();
    public static int index;
    public static int current;
    public static int rotation;

    private AcSignalProvider() {
    }
}
