/*
 * Wraps a StatsTracker so that a null delegate turns every call into a no-op, and getStats then
 * returns {0, 0}. Before forwarding send, it lets the event's EventEnricher replace the event's
 * extras. Any exception from enrichment or sending is swallowed and logged in debug builds only.
 */
package com.mbridge.msdk.tracker;

import android.util.Log;

import com.StringDecoder;

class SafeTracker implements EventTracker {
    private final  StatsTracker tracker;

    public SafeTracker( StatsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void record(TrackerEvent event) {
        if (TrackUtils.isNull(tracker)) {
            return;
        }
        tracker.record(event);
    }

    @Override
    public long[] getStats() {
        if (TrackUtils.isNull(tracker)) {
            return new long[]{0, 0};
        }
        return tracker.getStats();
    }

    @Override
    public void send(TrackerEvent event) {
        if (TrackUtils.isNull(tracker)) {
            return;
        }
        try {
            EventEnricher enricher = event.getEnricher();
            if (TrackUtils.isNotNull(enricher)) {
                event.setExtras(enricher.enrich(event));
            }
            tracker.send(event);
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                Log.e(StringDecoder.d(31363), StringDecoder.d(43450), e);
            }
        }
    }
}
