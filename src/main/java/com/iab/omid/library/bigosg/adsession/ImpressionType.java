package com.iab.omid.library.bigosg.adsession;

/** ImpressionType, written from its callers in the part. */
public class ImpressionType {
    public static Object BEGIN_TO_RENDER;
    public static Object DEFINED_BY_JAVASCRIPT;
}
