package com.iab.omid.library.bigosg.adsession;

/** AdSessionConfiguration, written from its callers in the part. */
public class AdSessionConfiguration {
    public static Object createAdSessionConfiguration(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, boolean p4) { return null; }
}
