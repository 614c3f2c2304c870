package com.kwai.network.core;

/** A view's track events by player status, 3 to 7 (AbstractAdView.ViewParams.tracks, read by TrackDispatcher). */
public class TrackSet {
    public TrackEvent status3Event;
    public TrackEvent status4Event;
    public TrackEvent status5Event;
    public TrackEvent status6Event;
    public TrackEvent status7Event;
}
