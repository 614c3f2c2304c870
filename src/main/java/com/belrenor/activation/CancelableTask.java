package com.belrenor.activation;

import com.belrenor.scheduler.Cancelable;

/**
 * A task handed to the timeout scheduler (BidLoadHandler's bid timeout), which
 * TimeoutScheduler.cancel drops before it runs; one already running is not interrupted.
 */
public final class CancelableTask implements Cancelable {
    public final Runnable task;

    public CancelableTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
