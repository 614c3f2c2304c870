package com.fyber.inneractive.sdk.config.enums;

import java.util.Locale;

/** What kind of creative the ad server returned. */
public enum CreativeType {
    UNKNOWN, HTML, VIDEO, NATIVE;

    /** A missing or unknown value is UNKNOWN. */
    public static CreativeType fromValue(String value) {
        if (value == null) return UNKNOWN;
        try {
            return valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
