package com.belrenor.analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's analytics: whether a seek is under way (queueTracker.seeking, set when the player
 * view seeks to its resume position) and the listeners a seek's start is told to, with the time
 * of the event. No listener is added in the tree.
 */
public final class PlaybackAnalytics {
    public final QueueTracker queueTracker = new QueueTracker();
    public final List<Object> listeners = new ArrayList<>();

    /** The event's time on the device's clock, in ms. */
    public long createEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public static final class QueueTracker {
        public boolean seeking;
    }
}
