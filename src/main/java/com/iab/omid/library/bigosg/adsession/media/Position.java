package com.iab.omid.library.bigosg.adsession.media;

/** Position, written from its callers in the part. */
public class Position {
    public static Object STANDALONE;
}
