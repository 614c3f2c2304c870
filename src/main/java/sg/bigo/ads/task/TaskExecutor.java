/*
 * Runs background work on a single-thread executor and times delayed work on a handler thread.
 * submit wraps each runnable so any exception or error is logged instead of escaping. postDelayed
 * wraps the runnable in a DelayedTask, which submits it to the executor when the handler fires,
 * unless it has been cancelled. cancel sets the task's flag, cancels its executor future if one
 * exists, and removes the waiting handler callback.
 */
package sg.bigo.ads.task;

import android.os.Handler;

import com.SigL360;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import compat.thread.ThreadCompat;

import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.threading.NamedThreadFactory;

public final class TaskExecutor {

    /**
     * With one thread, submitted tasks run one at a time in submission order.
     */
    private static ExecutorService executor =
            Executors.newFixedThreadPool(1, new NamedThreadFactory(SigL360.d(26353)));

    // Delayed tasks are timed on a dedicated handler thread and then run on the executor.
    public static Handler handler = new Handler(ThreadCompat.newHandlerThread(SigL360.d(41712)).getLooper());

    public static Future submit(final Runnable runnable) {
        // The wrapper catches everything, so the returned Future completes normally even when the
        // runnable failed.
        return executor.submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    Logger2.log(0, SigL360.d(12978),
                            new StringBuilder(SigL360.d(41711)).append(e.getLocalizedMessage()).toString());
                } catch (Throwable t) {
                    Logger2.log(0, SigL360.d(12978),
                            new StringBuilder(SigL360.d(41710)).append(t.getLocalizedMessage()).toString());
                }
            }
        });
    }

    public static CancelableTask2 postDelayed(Runnable runnable, long delay) {
        final DelayedTask task = new DelayedTask(runnable);
        handler.postDelayed(task, delay);
        return task;
    }

    public static void cancel(CancelableTask2 task) {
        if (task == null) {
            return;
        }
        // The flag is set first so a handler fire racing with this call sees it in run or execute.
        task.cancelled.set(true);
        if (task instanceof DelayedTask) {
            final Future future = DelayedTask.getFuture((DelayedTask) task);
            if (future != null && !future.isCancelled() && !future.isDone()) {
                future.cancel(true);
            }
        }
        handler.removeCallbacks(task);
    }

    public static abstract class CancelableTask2 implements Runnable {

        final Runnable task;
        /**
         * Checked before execute runs and again after the task is submitted.
         */
        final AtomicBoolean cancelled = new AtomicBoolean(false);

        public CancelableTask2(Runnable task) {
            this.task = task;
        }

        public abstract void execute();

        @Override
        public final void run() {
            if (!cancelled.get()) {
                execute();
            }
        }
    }

    public static final class DelayedTask extends CancelableTask2 {

        private volatile Future future;

        public DelayedTask(Runnable task) {
            super(task);
        }

        @Override
        public final void execute() {
            if (task != null) {
                future = submit(task);
                // Covers a cancel that arrived after run checked the flag but before future was
                // assigned, when cancel could only see a null future.
                if (cancelled.get()) {
                    future.cancel(true);
                }
            }
        }

        public static Future getFuture(DelayedTask delayedTask) {
            return delayedTask.future;
        }
    }
}
