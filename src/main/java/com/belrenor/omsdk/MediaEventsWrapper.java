package com.belrenor.omsdk;

import com.iab.omid.library.toponad.adsession.media.MediaEvents;

/**
 * A video ad's media events and how far its playback has been reported (stage: PlaybackStage's
 * values; AdEventTask sends each milestone once, in order).
 */
public final class MediaEventsWrapper {
    public final MediaEvents mediaEvents;
    public int stage = PlaybackStage.NONE;

    public MediaEventsWrapper(MediaEvents mediaEvents) {
        this.mediaEvents = mediaEvents;
    }
}
