package com.belrenor.common;

/** The part's log tag; the tree names none, so the class name. */
public final class SdkConstants {
    public static final String LOG_TAG = "SdkConstants";

    private SdkConstants() {
    }
}
