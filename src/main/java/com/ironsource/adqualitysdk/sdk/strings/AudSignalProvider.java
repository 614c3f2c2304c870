package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class AudSignalProvider {
    public static final Object lock = new Object();
    public static int index;
    public static int firstChar;
    public static int secondChar;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static int charOne;
    public static int charTwo;
    public static int moduleOne;
    public static int keyOne;
    public static int moduleTwo;
    public static int keyTwo;

    private AudSignalProvider() {
    }
}
