/*
 * Holds one process-wide priority queue of EventEntry objects and the EventWorker thread that
 * drains it. enqueue lazily starts the worker, bumps the shared stats counter in limiter and
 * submits the entry. Once that counter reaches 200, a stats entry built from limiter is submitted
 * through the same worker and the counter is reset. The worker's lifetime is handled by
 * startWorker, stopWorker and shutdownWorker. Calls that arrive on the main thread are moved to
 * the config's report executor, or to its general executor when that is null.
 */
package com.bytedance.sdk.component.event.core.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.RuntimeFlags;
import com.bytedance.sdk.component.stats.collector.StatsCollector;
import com.bytedance.sdk.component.event.core.dispatch.worker.EventWorker;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.eventreport.StatsReporter;
import com.bytedance.sdk.component.event.core.task.PriorityTask;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
    /**
     * Shared by every caller: executeTask counts into it, and scheduleDelayed turns it into a
     * report and resets it.
     */
    public static final StatsCollector limiter = new StatsCollector();
    public static final AtomicLong activeCount = new AtomicLong(0L);
    public static final AtomicLong completedCount = new AtomicLong(0L);
    public static final long startTime = System.currentTimeMillis();
    /**
     * Wall-clock time of the latest counted entry whose retry policy has a max count of 1.
     */
    public static long lastFirstTime = 0;

    private final PriorityBlockingQueue<EventEntry> queue;
    /**
     * Initialized as a field so that it exists before the constructor builds the queue with it. It
     * routes through compareTasks into the private compareRequests.
     */
    private final Comparator<EventEntry> comparator = new Comparator<EventEntry>() {
        @Override
        public int compare(EventEntry o1, EventEntry o2) {
            return compareRequests(o1, o2);
        }

        public int compareRequests(EventEntry o1, EventEntry o2) {
            return compareTasks(TaskScheduler.this, o1, o2);
        }
    };
    private volatile Handler handler;
    public volatile boolean paused = false;

    public volatile boolean stopped = false;
    private volatile EventWorker workerThread;

    private TaskScheduler() {
        queue = new PriorityBlockingQueue<>(8, comparator);
    }

    /**
     * Orders entries, with smaller values dequeued first; a null entry sorts first. Different
     * priorities compare by their difference, so priority 1 precedes priority 3. Equal priorities
     * fall back to the retry policy's minimum counts and then its maximum counts, and any zero,
     * including a missing policy, makes the pair a tie. Example: with equal priority, minimums of
     * 1 and 3 give -2, so the first entry is taken first.
     */
    private int compareRequests(EventEntry o1, EventEntry o2) {
        EventEntry request1 = o1;
        EventEntry request2 = o2;
        if (request1 == null) {
            return request2 == null ? 0 : -1;
        }
        if (request2 == null) {
            return 1;
        }
        final long p0 = request1.getPriority();
        final long p1 = request2.getPriority();

        if (p0 == p1) {
            long co1 = 0, co2 = 0;
            long min1 = 0, min2 = 0;
            if (request1.getRetryPolicy() != null) {
                min1 = request1.getRetryPolicy().getMinCount();
                co1 = request1.getRetryPolicy().getMaxCount();
            }

            if (request2.getRetryPolicy() != null) {
                min2 = request2.getRetryPolicy().getMinCount();
                co2 = request2.getRetryPolicy().getMaxCount();
            }
            if (min1 == 0 || min2 == 0) {
                return 0;
            }
            final long sub = min1 - min2;
            // A difference beyond the int range is treated as a tie instead of being cast.
            if (Math.abs(sub) > Integer.MAX_VALUE) {
                return 0;
            }
            if (sub == 0) {
                if (co1 == 0 || co2 == 0) {
                    return 0;
                }
                final long sub2 = co1 - co2;
                return (int) sub2;
            }
            return (int) sub;
        } else {
            return (int) (p0 - p1);
        }
    }

    public static int compareTasks(TaskScheduler scheduler, EventEntry eventEntry, EventEntry other) {
        return scheduler.compareRequests(eventEntry, other);
    }

    private void scheduleDelayed(EventConfig config, long maxRetry) {
        // Reads the volatile field once, so a concurrent shutdownWorker cannot null it between the
        // check and the submit.
        EventWorker wt = workerThread;
        if (config == null || wt == null) {
            return;
        }
        wt.submit(config.buildStatsEntry(limiter.buildReport(maxRetry)), true);
        // The counter is reset only after a report is submitted. If the config or worker is null,
        // nothing is reset and a later enqueue tries again.
        limiter.reset();
    }

    /**
     * Counts every enqueued entry while stats are enabled. A report fires once the counter
     * reaches 200, and the reset after a report restarts the count. Exceptions are swallowed
     * so stats never block enqueue.
     */
    private void executeTask(EventConfig config, EventEntry eventEntry) {
        try {
            if (config == null) {

                return;
            }
            if (!config.isStatsEnabled()) {

                return;
            }
            long max = 0;
            if (eventEntry != null && eventEntry.getRetryPolicy() != null) {
                max = eventEntry.getRetryPolicy().getMaxCount();
            }
            if (max == 1) {
                lastFirstTime = System.currentTimeMillis();
            }

            AtomicLong num = limiter.getRetryCount();
            StatsReporter.increment(num, 1);
            long now = num.get();
            if (now < 200L) {
                return;
            }
            // Report building is moved off the main thread when called from it; on any other
            // thread it runs inline.
            Looper m = Looper.getMainLooper();
            if (m == Looper.myLooper()) {
                Executor aw = config.getReportExecutor();
                if (aw == null) {
                    aw = config.getExecutor();
                }
                if (aw == null) {

                    return;
                }
                final long finalMax = max;
                aw.execute(new PriorityTask(StringDecoder.d(12878)) {
                    @Override
                    public void run() {
                        runTask(TaskScheduler.this, config, finalMax);
                    }
                });
                return;
            }
            scheduleDelayed(config, max);
        } catch (Exception e) {

        }
    }

    public static void runTask(TaskScheduler scheduler, EventConfig config, long maxRetry) {
        scheduler.scheduleDelayed(config, maxRetry);
    }

    /**
     * Double-checked creation. The unlocked test skips locking once a worker exists, and the test
     * inside the lock stops two threads from both creating one. Returns true only when this call
     * created and started the worker; a RuntimeFlags block returns false, and throwables are
     * swallowed.
     */
    public boolean startWorker() {
        boolean result = false;
        try {
            if (workerThread != null || RuntimeFlags.isWorkerBlocked()) {

                return false;
            }
            synchronized (this) {
                if (workerThread == null) {
                    workerThread = new EventWorker(queue);
                    workerThread.start();
                    result = true;
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return result;
    }

    public void stopWorker() {
        StatsReporter.increment(limiter.getCpuTime(), 1);
        // Captured before any thread hop, so the posted task messages the worker that existed at
        // call time, even if shutdownWorker clears the field meanwhile.
        final EventWorker thread = workerThread;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (thread != null) {
                thread.postMessage(2);
            }
            return;
        }
        EventConfig config = EventManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        Executor aw = config.getReportExecutor();
        if (aw == null) {
            aw = config.getExecutor();
        }
        if (aw == null) {

            return;
        }
        aw.execute(new PriorityTask(StringDecoder.d(42179)) {
            @Override
            public void run() {
                if (thread != null) {
                    thread.postMessage(2);
                }
            }
        });
    }

    public void restart() {
        startWorker();
        stopWorker();
    }

    /**
     * Re-checked inside the lock because another thread may shut the worker down before the lock
     * is taken. Nulling the field lets the next startWorker create a fresh worker.
     */
    public void shutdownWorker() {
        if (workerThread == null || !workerThread.isAlive()) {
            return;
        }
        synchronized (this) {
            if (workerThread == null || !workerThread.isAlive()) {
                return;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            workerThread.setRunning(false);
            workerThread.quitSafely();
            workerThread = null;
        }
    }

    public PriorityBlockingQueue<EventEntry> getQueue() {
        return queue;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * startWorker runs on every enqueue, so a worker exists again after a shutdown. If none can be
     * started, the entry is dropped without being counted. Priority 4 entries are submitted with
     * the flag set to true.
     */
    public void enqueue(EventEntry eventEntry, int type) {
        startWorker();
        EventConfig config = EventManager.getInstance().getConfig();
        EventWorker wt = workerThread;
        if (wt != null) {
            executeTask(config, eventEntry);
            wt.submit(eventEntry, eventEntry.getPriority() == 4);
        }
    }
}
