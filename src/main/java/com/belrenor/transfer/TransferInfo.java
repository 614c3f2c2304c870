package com.belrenor.transfer;

/** One step of a video fetch: where the answered range starts, the percent of the file now held, and how long connecting and reading took (ms). */
public final class TransferInfo {
    public long rangeStart;
    public int level;
    public long connectTime;
    public long transferTime;
}
