package com.bytedance.sdk.openadsdk.timing;

/**
 * Defaults of the ad timers.
 */
public final class TimingDefaults {

    /** A duration timer's delay until start reads the ad's own duration. */
    public static final int DEFAULT_DELAY_MILLIS = 5000;
}
