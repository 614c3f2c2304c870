package com.belrenor.adresponse;

/**
 * The tracking event labels of a wrapper document's links, one per event type (index = type - 1,
 * see util.ArrayUtils.typeAt). The part holds no label text for them, hidden or plain: these are the
 * project's own plain values, named after the ad's url lists that ConfigParser fills from them. The
 * types it does not store have no label (null), so no link matches them.
 */
public final class TrackingKeys {
    public static final String[] keys = {
            null, "firstQuartile", "midpoint", "thirdQuartile", "complete", "pause", "mute", "unmute", "resume",
            null, "notMeasurable", null, null, null, null, null, null, null, null, null, null, null, null,
    };

    private TrackingKeys() {
    }
}
