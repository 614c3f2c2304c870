/*
 * Runs tasks one at a time on a single background thread that is created on first use. execute
 * builds the executor lazily with double-checked locking on a volatile field and skips submission
 * once the pool is shut down. Each task is wrapped so that a null task is ignored and an Exception
 * it throws is logged in debug builds instead of ending the worker.
 */
package com.mbridge.msdk.tracker;

import android.util.Log;

import com.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TaskExecutor {

    private volatile ThreadPoolExecutor executor;

    public TaskExecutor() {
    }

    private ThreadPoolExecutor createExecutor() {
        // One thread with an unbounded queue runs tasks in submission order, and DiscardPolicy
        // silently drops any task the pool rejects.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, StringDecoder.d(31362));
            }
        }, new ThreadPoolExecutor.DiscardPolicy());
    }

    public void execute(Runnable task) {
        if (executor == null) {
            synchronized (this) {
                if (executor == null) {
                    executor = createExecutor();
                }
            }
        }
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new SafeRunnable2(task));
    }

    public static final class SafeRunnable2 implements Runnable {
        private final Runnable task;

        public SafeRunnable2(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (TrackUtils.isNull(task)) {
                return;
            }
            try {
                task.run();
            } catch (Exception e) {
                if (DebugFlags.DEBUG) {
                    Log.e(StringDecoder.d(31363), StringDecoder.d(31364), e);
                }
            }
        }
    }
}
