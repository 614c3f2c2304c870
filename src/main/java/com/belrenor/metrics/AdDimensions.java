package com.belrenor.metrics;

/** The timing of one load request: when it started and when its ad request went out. */
public final class AdDimensions {
    public long startTime;
    public long requestTime;
    /** When the bid token came back (activation.BidCallback). */
    public long loadedAt;
    /** The session the bid status report names (activation.ReportTask). */
    public String sessionKey;
    /** Subtracted from the wall clock when a bid load stamps its session (ActivationCallback). */
    public long timeOffset;
    /** The counts the request's report takes (device2.ConfigMapper). */
    public int impressions;
    public int clicks;
    public int conversions;
}
