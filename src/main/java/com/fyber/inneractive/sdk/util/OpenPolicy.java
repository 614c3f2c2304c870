package com.fyber.inneractive.sdk.util;

/** Where a url may be opened. */
public enum OpenPolicy {
    OPEN_EVERYTHING, DO_NOT_OPEN_IN_INTERNAL_BROWSER
}
