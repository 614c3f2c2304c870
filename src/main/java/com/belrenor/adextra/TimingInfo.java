package com.belrenor.adextra;

/** The time stamps (ms) of one ad load, from its request to its render and download. */
public final class TimingInfo {
    public long requestStart;
    public long responseTime;
    public long finishTime;
    public long renderStart;
    public long renderEnd;
    public long downloadStart;
    public long downloadEnd;
    public long startTime;
    public long endTime;
}
