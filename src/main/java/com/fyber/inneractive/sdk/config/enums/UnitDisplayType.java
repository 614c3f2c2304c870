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

    /** Throws IllegalArgumentException for a missing or unknown value. */
    public static UnitDisplayType fromValue(String value) {
        if (value == null) throw new IllegalArgumentException("no display type");
        return valueOf(value.toUpperCase(Locale.US));
    }
}
