package com.fyber.inneractive.sdk.util;

/** The tracking an ad reports a click result with. */
public final class AdTracking {
}
