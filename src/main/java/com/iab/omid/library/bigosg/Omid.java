package com.iab.omid.library.bigosg;

/** Omid, written from its callers in the part. */
public class Omid {
    public static void activate(android.content.Context p0) {}
    public static boolean isActive() { return false; }
}
