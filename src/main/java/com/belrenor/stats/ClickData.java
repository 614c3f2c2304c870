package com.belrenor.stats;

/** One click as its reports see it: the extras it adds and the playback it happened in. */
public final class ClickData {
    public ClickExtras extras;
    public PlaybackStats playback;
}
