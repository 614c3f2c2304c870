package com.brilano.sdk.core.common.task;

/** Runs delayed tasks, once or repeated at the same delay, until cancelled. */
public interface TaskQueue {
    void schedule(DelayedTask task, long delayMs, boolean repeat);

    void cancel(DelayedTask task);

    void remove(DelayedTask task);
}
