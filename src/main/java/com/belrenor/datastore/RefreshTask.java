package com.belrenor.datastore;

/** Starts the tracker's day: purges the events of earlier days and restarts today's counts. */
public final class RefreshTask implements Runnable {
    public final EventTracker tracker;

    public RefreshTask(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        tracker.deleteOldEvents();
        tracker.counters.clear();
        tracker.dayStartMillis = EventTracker.getDayStartMillis();
    }
}
