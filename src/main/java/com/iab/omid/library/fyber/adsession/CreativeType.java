package com.iab.omid.library.fyber.adsession;

import java.util.Locale;

/** What kind of creative a session measures. */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO;

    /** Throws IllegalArgumentException for an unknown value. */
    public static CreativeType fromValue(String value) {
        return valueOf(value.toUpperCase(Locale.US));
    }
}
