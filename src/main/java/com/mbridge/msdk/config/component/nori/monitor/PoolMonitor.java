package com.mbridge.msdk.config.component.nori.monitor;

/**
 * Counts what happens to one request's connection pool: requests started, queued and turned away,
 * whether a retry is under way, the pool's last size, active and queued counts, and the calls
 * that ended (with how long the last one took).
 */
public class PoolMonitor {

    private int requestsStarted;
    private int enqueued;
    private int rejected;
    private String lastRejectReason;
    private volatile boolean retrying;
    private int poolSize;
    private int activeCount;
    private int queueSize;
    private int callsEnded;
    private int callsFailed;
    private long lastCallMillis;

    public synchronized void onRequestStart() {
        requestsStarted++;
    }

    public synchronized void onEnqueued() {
        enqueued++;
    }

    public synchronized void onRejected(String reason) {
        rejected++;
        lastRejectReason = reason;
    }

    public synchronized void onPoolStats(int poolSize, int activeCount, int queueSize) {
        this.poolSize = poolSize;
        this.activeCount = activeCount;
        this.queueSize = queueSize;
    }

    public void setRetrying(boolean retrying) {
        this.retrying = retrying;
    }

    /** Told by the connection's event listener when a call has ended, failed or not. */
    public synchronized void onCallEnd(long durationMillis, boolean failed) {
        callsEnded++;
        if (failed) {
            callsFailed++;
        }
        lastCallMillis = durationMillis;
    }
}
