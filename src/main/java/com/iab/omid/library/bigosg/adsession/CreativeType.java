package com.iab.omid.library.bigosg.adsession;

/** CreativeType, written from its callers in the part. */
public class CreativeType {
    public static Object DEFINED_BY_JAVASCRIPT;
    public static Object HTML_DISPLAY;
    public static Object NATIVE_DISPLAY;
    public static Object VIDEO;
}
