package com.fyber.inneractive.sdk.model.vast;

import java.util.Locale;

/** A VAST tracking event; a() is its name as the trackers are logged under. */
public enum x {
    EVENT_CLICK, EVENT_VERIFICATION_NOT_EXECUTED, EVENT_IMPRESSION, EVENT_START, EVENT_FIRSTQ, EVENT_MID, EVENT_THIRDQ,
    EVENT_COMPLETE, EVENT_REWIND, EVENT_PROGRESS, EVENT_ERROR;

    public final String a() {
        return name().toLowerCase(Locale.US);
    }
}
