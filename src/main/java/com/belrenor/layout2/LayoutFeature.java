package com.belrenor.layout2;

import java.util.HashMap;

/**
 * The layout feature (flag bit 2: one of the layout settings is on). The host's first layout
 * feature gets the video's length when the video starts (adplayback.PlayerEventForwarder) and a
 * ListenerWrapper posted on the container once the host is built; what it lays out has no trace in
 * this part, so it acts on no event.
 */
public final class LayoutFeature extends BaseFeature {
    /** The video's length in milliseconds, once the video has started. */
    public long videoDuration;

    @Override
    public final void handleEvent(int event, HashMap extras) {
    }
}
