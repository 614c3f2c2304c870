package com.mbridge.msdk.tracker;

/** Records and sends one tracker's events. */
interface EventTracker {
    void record(TrackerEvent event);

    long[] getStats();

    void send(TrackerEvent event);
}
