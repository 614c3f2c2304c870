package com.fyber.inneractive.sdk.measurement.tracker;

/** The measurement manager's tracker part; the manager only creates it. */
public final class f {
}
