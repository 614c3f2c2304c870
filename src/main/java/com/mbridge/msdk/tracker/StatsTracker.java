/*
 * Counts recorded events and stores sent events for later reporting. record increments an atomic
 * counter and writes its value and the current time into a shared two-slot array. send wraps the
 * event in a QueuedEvent, inserts it through TrackerDao, then asks EventReporter to flush, add a
 * pending item and schedule a report, in that order. Exceptions on either path are swallowed and
 * logged in debug builds only.
 */
package com.mbridge.msdk.tracker;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.concurrent.atomic.AtomicLong;

class StatsTracker implements EventTracker {
    private final TrackerDao store;
    private final EventReporter reporter;
    private final AtomicLong counter;
    // [0] time of the last recorded event, [1] number of recorded events
    private final long[] timings;

    public StatsTracker(TrackerDao store, EventReporter reporter) {
        this.store = store;
        this.reporter = reporter;
        this.counter = new AtomicLong(0);
        this.timings = new long[2];
    }

    @Override
    public void record(TrackerEvent event) {

        try {
            // Holding the lock writes each time and count as a pair, so concurrent record calls
            // cannot leave a newer time beside an older count.
            synchronized (timings) {
                long count = counter.incrementAndGet();
                timings[0] = System.currentTimeMillis();
                timings[1] = count;
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.b(StringDecoder.d(31363), StringDecoder.d(43425), e);
            }
        }
    }

    @Override
    public long[] getStats() {
        // timings is created with length 2, so this returns the live array itself.
        return timings.length == 0 ? new long[]{0L, 0L} : timings;
    }

    @Override
    public void send(TrackerEvent event) {
        try {
            QueuedEvent queued = new QueuedEvent(event);
            queued.setStatus(1);
            queued.setRetryCount(0);
            // The stored time is now plus the event's TTL; for example, a TTL of 60000 at time T
            // stores T + 60000.
            queued.setTime(System.currentTimeMillis() + event.getTtl());
            store.insert(queued);
            reporter.flush();
            reporter.addPending();
            reporter.scheduleReport(event);
        } catch (Exception e) {

            if (MBridgeConstans.DEBUG) {
                LogUtil2.b(StringDecoder.d(31363), StringDecoder.d(43426), e);
            }
        }
    }
}
