package com.iab.omid.library.vungle;

/** Whether the measurement library logs its info and warnings. */
public final class LibraryConfig {
    public static boolean DEBUG = false;
}
