package com.mbridge.msdk.foundation.same;

/** Process-wide values the SDK restores at start: the two persisted ids (kept in preferences and the key-value file). */
public class SdkGlobals {
    public static String persistedPrimary = "";
    public static String persistedSecondary = "";
    /** The platform the requests name: 1 for Android. */
    public static final String platform = "1";
}
