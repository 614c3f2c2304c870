package com.fyber.inneractive.sdk.config.enums;

import java.util.Locale;

/** How an ad unit is displayed. */
public enum UnitDisplayType {
    BANNER, MRECT, INTERSTITIAL, REWARDED, NATIVE, VERTICAL;

    public String value() {
        return name().toLowerCase(Locale.US);
    }

    public boolean isFullscreenUnit() {
        return this == INTERSTITIAL || this == REWARDED || this == VERTICAL;
    }

    /** Throws IllegalArgumentException for an unknown value. */
    public static UnitDisplayType fromValue(String value) {
        return valueOf(value.toUpperCase(Locale.US));
    }
}
