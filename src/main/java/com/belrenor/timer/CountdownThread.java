package com.belrenor.timer;

// Counts down on its own thread: a tick each interval with the time left, then the finish.
public final class CountdownThread extends Thread {
    public final CountdownTimer owner;
    public final long interval;
    public long remaining;
    public volatile boolean cancelled;

    public CountdownThread(CountdownTimer owner, long millis, long interval) {
        this.owner = owner;
        this.remaining = millis;
        this.interval = interval;
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            while (!cancelled && remaining > 0) {
                owner.onTick(remaining);
                long step = Math.min(interval, remaining);
                Thread.sleep(step);
                remaining -= step;
                owner.millisRemaining = remaining;
            }
            if (!cancelled) owner.onFinish();
        } catch (InterruptedException ignored) {
        }
    }
}
