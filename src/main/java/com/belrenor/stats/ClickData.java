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
    /** The clicked view's size, place on screen and visible share (expressad.bridge.ExpressComponent fills them for a native template). */
    public int viewHeight;
    public int viewWidth;
    public int viewX;
    public int viewY;
    public int visiblePercent;
    /** The video session a player event is tracked with (adplayback: its error's stats, a time mark in width). */
    public SessionStats sessionStats;

    public ClickData() {
    }

    /** A click of the ad of that request, reported from the scenario. */
    public ClickData(com.belrenor.adinfo.AdRequestInfo trackingInfo, String reportInfo) {
        this.trackingInfo = trackingInfo;
        this.reportInfo = reportInfo;
    }
}
