package com.bytedance.sdk.component.eventreport;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts into the event engine's stats counters (dispatch.TaskScheduler.limiter's).
 */
public class StatsReporter {

    public static void increment(AtomicLong counter, long delta) {
        if (counter != null) {
            counter.addAndGet(delta);
        }
    }

    /** Adds a number of rows (e.g. those a DB queue deleted) to the counter. */
    public static void report(AtomicLong counter, int count) {
        increment(counter, count);
    }
}
