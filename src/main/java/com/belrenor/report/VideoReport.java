package com.belrenor.report;

/** The player view's report of its video: its length in ms once the player is ready. Nothing in the tree reads it yet. */
public final class VideoReport {
    public long duration;
}
