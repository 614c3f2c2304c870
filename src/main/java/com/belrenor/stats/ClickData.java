package com.belrenor.stats;

/** One click as its reports see it: the extras it adds and the playback it happened in. */
public final class ClickData {
    public ClickExtras extras;
    public PlaybackStats playback;
    /** The click's id, sent with its tracking. */
    public String clickId;
    /** The request the clicked ad came with. */
    public com.belrenor.adinfo.AdRequestInfo trackingInfo;
    /** The size slot the click happened in (its width picks the size-bound trackers). */
    public com.belrenor.adinfo.AdSize2 size;
    /** Where the click was reported from (the error log's position). */
    public String reportInfo;
    /** Whether the click's URL resolved to a redirect, so its target can be fetched (OfferClickHandler). */
    public boolean canFetch;
}
