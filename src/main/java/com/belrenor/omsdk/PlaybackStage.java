package com.belrenor.omsdk;

/**
 * The playback milestones a video's measurement reports, in order: none yet, then start (2), first
 * quartile (3), midpoint (4) and third quartile (5), as AdEventTask sets them.
 */
public final class PlaybackStage {
    public static final int NONE = 1;

    private PlaybackStage() {
    }

    /** The milestone's place in the order: 0 for none (or an unknown stage), 1 for start, up to 4. */
    public static int ordinal(int stage) {
        return stage >= 2 && stage <= 5 ? stage - 1 : 0;
    }
}
