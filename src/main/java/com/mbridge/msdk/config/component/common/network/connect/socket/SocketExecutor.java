/*
 * Runs socket tasks through one process-wide instance. submit drops a task when device memory is
 * low, and otherwise queues it and schedules a drain. The scheduled flag keeps at most one drain
 * job pending or running, so queued tasks run one after another on a pool thread. drainQueue calls
 * each SocketConnection's callStart just before running it, then clears the flag and reschedules
 * if tasks arrived in the meantime.
 */
package com.mbridge.msdk.config.component.common.network.connect.socket;

import com.StringDecoder;
import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import evbelor.vfito.ErrorLogger;

public class SocketExecutor {
    private static volatile SocketExecutor instance;
    private ThreadPoolExecutor executor;

    private final AtomicBoolean scheduled;

    private final ConcurrentLinkedQueue<Runnable> taskQueue = new ConcurrentLinkedQueue<>();

    private SocketExecutor() {
        // Twice the processor count plus one, e.g. 9 threads on 4 cores; core threads may time out
        // after 10 ms idle, and a rejected job is discarded without error.
        int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        executor = new ThreadPoolExecutor(
                poolSize,
                poolSize,
                10,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, StringDecoder.d(86388) + counter.getAndIncrement());
                        // Daemon threads do not keep the process alive.
                        t.setDaemon(true);
                        return t;
                    }
                },
                new ThreadPoolExecutor.DiscardPolicy()
        );

        executor.allowCoreThreadTimeOut(true);
        scheduled = new AtomicBoolean(false);
    }

    /**
     * Double-checked locking; it relies on instance being volatile.
     */
    public static SocketExecutor getInstance() {
        if (instance == null) {
            synchronized (SocketExecutor.class) {
                if (instance == null) {
                    instance = new SocketExecutor();
                }
            }
        }

        return instance;
    }

    private void reportPoolStats(PoolMonitor poolMonitor) {
        if (poolMonitor != null && executor != null) {
            int coreSize = executor.getPoolSize();
            int activeCount = executor.getActiveCount();
            // Reports the pending-task queue, not the executor's internal work queue.
            int queueSize = taskQueue.size();

            poolMonitor.onPoolStats(coreSize, activeCount, queueSize);
        }
    }

    // Low when free memory is at most 5% of the total.
    private boolean isMemoryLow() {
        try {
            int freeMemory = DeviceUtils2.getFreeMemory();
            // A failure or a non-positive reading counts as not low, so the task is accepted. Free
            // 100 out of a total of 2000 gives 5.0, which counts as low.
            if (freeMemory > 0) {
                int totalMemory = (int) DeviceUtils2.getMemorySize();
                if (totalMemory > 0) {
                    double freePercent = (freeMemory / (double) totalMemory) * 100.0;
                    return freePercent <= 5.0;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder(StringDecoder.d(86389)), StringDecoder.d(86390));
        }
        return false;
    }


    private void drainQueue() {
        try {
            while (!taskQueue.isEmpty()) {
                Runnable task = taskQueue.poll();
                if (task != null) {
                    if(task instanceof SocketConnection){
                        if(((SocketConnection) task).getEventListener()!=null)
                            ((SocketConnection) task).getEventListener().callStart();
                    }
                    task.run();
                }
            }
        } finally {
            // Cleared before the recheck: a task offered after the last poll is either picked up
            // by this recheck or finds the flag false and schedules its own drain.
            scheduled.set(false);
            if (!taskQueue.isEmpty()) {
                scheduleDrain();
            }
        }
    }

    private void scheduleDrain() {
        // compareAndSet lets only one caller schedule a drain while another is pending.
        if (scheduled.compareAndSet(false, true)) {
            executor.execute(this::drainQueue);
        }
    }

    public void submit(Runnable task, PoolMonitor poolMonitor) {
        if (task == null) return;

        if (isMemoryLow()) {
            if (poolMonitor != null) poolMonitor.onRejected(StringDecoder.d(86391));
            return;
        }

        boolean enqueued = taskQueue.offer(task);
        if (enqueued) {
            if (poolMonitor != null) {
                poolMonitor.onEnqueued();
                reportPoolStats(poolMonitor);
            }
            scheduleDrain();
        }
    }
}
