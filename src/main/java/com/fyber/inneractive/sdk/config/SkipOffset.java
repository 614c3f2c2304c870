package com.fyber.inneractive.sdk.config;

/** After how many seconds of play an ad unit's video may be skipped. */
public final class SkipOffset {
    private final int seconds;

    public SkipOffset(int seconds) {
        this.seconds = seconds;
    }

    public int value() {
        return seconds;
    }
}
