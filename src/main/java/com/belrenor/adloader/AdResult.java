package com.belrenor.adloader;

/** What a finished load hands to its listener. */
public final class AdResult {
    public Object ad;
}
