package com.mbridge.msdk.video.dynview.constant;

/** The dynamic views' global extra margins (px) that DynViewStyler adds to a template's root layout; 0 until set. */
public class DynViewConstants {
    public static int marginLeft = 0;
    public static int marginRight = 0;
    public static int marginTop = 0;
    public static int marginBottom = 0;
}
