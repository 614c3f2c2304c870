package com.fyber.inneractive.sdk.model.vast;

import java.util.Locale;

/** A VAST tracking event; a() is its name as the trackers are logged under. */
public enum x {
    EVENT_CLICK, EVENT_VERIFICATION_NOT_EXECUTED;

    public final String a() {
        return name().toLowerCase(Locale.US);
    }
}
