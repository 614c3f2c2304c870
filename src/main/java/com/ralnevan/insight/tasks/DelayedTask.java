package com.ralnevan.insight.tasks;

import android.os.Handler;

/** A task run on a handler after its interval, which may reschedule itself. */
public abstract class DelayedTask implements Runnable {
    private final Handler handler;
    private final long interval;

    protected DelayedTask(Handler handler, long interval) {
        this.handler = handler;
        this.interval = interval;
    }

    public final long getInterval() {
        return interval;
    }

    public final void start() {
        reschedule(interval);
    }

    protected final void reschedule(long delayMs) {
        handler.postDelayed(this, delayMs);
    }
}
