package com.fyber.inneractive.sdk.ignite;

import java.util.Locale;

/** How a store click may install through the device's installer service. */
public enum TapMode {
    NONE, SINGLE_TAP, TRUE_SINGLE_TAP, DOUBLE_TAP;

    /** Throws IllegalArgumentException for an unknown value. */
    public static TapMode fromValue(String value) {
        return valueOf(value.toUpperCase(Locale.US));
    }
}
