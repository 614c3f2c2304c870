package com.iab.omid.library.bigosg.adsession;

/** Owner, written from its callers in the part. */
public class Owner {
    public static Object NATIVE;
    public static Object NONE;
}
