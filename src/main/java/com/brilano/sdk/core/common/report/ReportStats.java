package com.brilano.sdk.core.common.report;

import android.os.SystemClock;

import com.brilano.sdk.core.common.config2.AdRequestPayload;

/**
 * The elapsed times that AdRequestPayload adds to its events: at an impression (code 4) how long
 * the ad took from its request to this show and how long the SDK has been running; at a click
 * (code 6) on an ad of type 66 how long ago its load started. All times are on the
 * SystemClock.elapsedRealtime clock that PlacementAdManager stamps the payload with; a start that
 * was never stamped gives 0, which the payload leaves out.
 */
public final class ReportStats {
    private static final ReportStats INSTANCE = new ReportStats();

    private final long startedAt = SystemClock.elapsedRealtime();

    private ReportStats() {
    }

    public static ReportStats getInstance() {
        return INSTANCE;
    }

    /** Milliseconds from the payload's request start to now; 0 when no start was stamped. */
    public long getElapsedFor(AdRequestPayload payload) {
        return since(payload.getRequestStartTime());
    }

    /** Milliseconds since the SDK first used these stats (its start). */
    public long getTotalElapsed() {
        return SystemClock.elapsedRealtime() - startedAt;
    }

    /** Milliseconds from the payload's load start to now; 0 when no start was stamped. */
    public static long getPendingElapsed(AdRequestPayload payload) {
        return since(payload.getLoadStartTime());
    }

    private static long since(long start) {
        return start > 0 ? SystemClock.elapsedRealtime() - start : 0;
    }
}
