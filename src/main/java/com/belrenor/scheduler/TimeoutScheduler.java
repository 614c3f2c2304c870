package com.belrenor.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs the load chain's timeout tasks after their delay; a task cancelled before then never runs. */
public final class TimeoutScheduler {
    private static final TimeoutScheduler INSTANCE = new TimeoutScheduler();

    public final DelayExecutor executor = new DelayExecutor();

    public static TimeoutScheduler getInstance() {
        return INSTANCE;
    }

    /** Drops a scheduled task; one already running is interrupted only if it allows it. */
    public void cancel(Cancelable task) {
        if (task == null) {
            return;
        }
        Future<?> future = executor.pending.remove(task);
        if (future != null) {
            future.cancel(task.isCancelable());
        }
    }

    /** The delay queue: one thread, tasks kept until they run or are cancelled. */
    public static final class DelayExecutor {
        final Map<Runnable, Future<?>> pending = new ConcurrentHashMap<>();
        private final ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);

        public void schedule(final Runnable task, long delayMs) {
            pending.put(task, pool.schedule(new Runnable() {
                @Override
                public void run() {
                    pending.remove(task);
                    task.run();
                }
            }, delayMs, TimeUnit.MILLISECONDS));
        }
    }
}
