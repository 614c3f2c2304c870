package com.belrenor.transfer;

/**
 * How far a video is fetched ahead (preload.PreloadTask2 sets it on the url's session): the percent
 * of the file wanted before the ad may show (level), the unit's range settings, and the byte the
 * fetch resumes at.
 */
public final class TransferConfig {
    public final int level;
    public final int rangeMode;
    public final int rangeSize;
    public final long offset;

    public TransferConfig(int level, int rangeMode, int rangeSize, long offset) {
        this.level = level;
        this.rangeMode = rangeMode;
        this.rangeSize = rangeSize;
        this.offset = offset;
    }
}
