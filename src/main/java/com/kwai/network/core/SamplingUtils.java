package com.kwai.network.core;

import java.util.Random;

/** The sampling draw of the event reporters. */
public final class SamplingUtils {
    /** The one draw for every sampling decision (the reporters', the DSL configs'). */
    public static final Random RANDOM = new Random();

    private SamplingUtils() {
    }

    /** True with the given probability: always at 1 or more, never at 0 or less. */
    public static boolean shouldReport(float threshold) {
        if (threshold >= 1f) return true;
        if (threshold <= 0f) return false;
        return RANDOM.nextFloat() < threshold;
    }
}
