package com.belrenor.stats;

/** What a click adds to its report: the value the ad's stored click result carried, and its step. */
public final class ClickExtras {
    public String value;
    /** The step the click was made at (1001: during playback progress). */
    public int step;
    /** How the click's launch ended (ClickTask: 1 opened, 2 nothing resolved, 3 failed). */
    public int resultCode;
}
