/*
 * Watches for inactivity. start runs a one-thread scheduled task every intervalMs; when more than
 * timeoutMs have passed since the time last given to setLastActivityTime, the task shuts the
 * executor down and reports an error to the BridgeHost. lastActivityTime starts at 0, so a check
 * made before any update sees a huge gap and times out at once. The static getters let the
 * anonymous task read the private fields.
 */
package com.bytedance.sdk.openadsdk.sensorbridge;

import com.StringDecoder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WatchdogTimer {
    private BridgeHost listener;
    private TimeoutCallback callback;
    private int timeoutMs;
    private ScheduledExecutorService executor = null;
    private long lastActivityTime = 0;

    public interface TimeoutCallback {

    }

    public WatchdogTimer(BridgeHost listener, int timeoutMs) {
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    public static BridgeHost getListener(WatchdogTimer watchdogTimer) {
        return watchdogTimer.listener;
    }

    public static TimeoutCallback getCallback(WatchdogTimer watchdogTimer) {
        return watchdogTimer.callback;
    }

    public static int getTimeoutMs(WatchdogTimer watchdogTimer) {
        return watchdogTimer.timeoutMs;
    }

    public static ScheduledExecutorService getExecutor(WatchdogTimer watchdogTimer) {
        return watchdogTimer.executor;
    }

    public static long getLastActivityTime(WatchdogTimer watchdogTimer) {
        return watchdogTimer.lastActivityTime;
    }

    public boolean isShutdown() {
        // With no executor yet, the timer counts as shut down, so this is true before start.
        if (executor != null) {
            return executor.isShutdown();
        }
        return true;
    }

    public void shutdown2() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void start(int intervalMs) {
        // Each call creates a new executor and overwrites the field, so isShutdown and shutdown2
        // act only on the latest one.
        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                System.currentTimeMillis();
                getLastActivityTime(WatchdogTimer.this);
                // Example: timeoutMs 5000 and last activity at 10000; a check at 15001 gives 5001
                // > 5000 and times out, while a check at exactly 15000 does not.
                if (System.currentTimeMillis() - getLastActivityTime(WatchdogTimer.this) > getTimeoutMs(WatchdogTimer.this)) {
                    // Shutting down its own executor stops later runs, so each start reports the
                    // timeout at most once.
                    getExecutor(WatchdogTimer.this).shutdown();
                    if (getListener(WatchdogTimer.this) != null) {
                        getListener(WatchdogTimer.this).onError(0, StringDecoder.d(88456));
                    }
                    if (getCallback(WatchdogTimer.this) != null) {
                        getCallback(WatchdogTimer.this);
                    }
                }
            }
        }, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    public void setLastActivityTime(long time) {
        lastActivityTime = time;
    }
}
