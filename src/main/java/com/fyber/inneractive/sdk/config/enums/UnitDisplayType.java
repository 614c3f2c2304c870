package com.fyber.inneractive.sdk.config.enums;

import java.util.Locale;

/** How an ad unit is displayed. */
public enum UnitDisplayType {
    BANNER, MRECT, INTERSTITIAL, REWARDED, NATIVE, VERTICAL;

    /** Throws IllegalArgumentException for an unknown value. */
    public static UnitDisplayType fromValue(String value) {
        return valueOf(value.toUpperCase(Locale.US));
    }
}
