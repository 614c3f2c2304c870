package com.iab.omid.library.fyber;

/** Whether the measurement library logs its info and warnings. */
public final class DebugConfig {
    public static boolean enabled = false;
}
