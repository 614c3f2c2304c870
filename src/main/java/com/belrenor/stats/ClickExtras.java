package com.belrenor.stats;

/** What a click adds to its report: the value the ad's stored click result carried. */
public final class ClickExtras {
    public String value;
}
