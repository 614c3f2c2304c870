/*
 * Runs background work on one named executor thread and delays work with a Handler on its own
 * HandlerThread. submit wraps each task so errors are logged rather than thrown. postDelayed wraps
 * the task in a ScheduledTask, which hands it to submit once the delay ends, so delayed work also
 * runs on the executor thread. cancel uses a shared flag, the pending Future and the Handler queue
 * to stop a task at any of those stages.
 */
package sg.bigo.ads.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.SigL360;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import thread.support.HandlerThreads;

import sg.bigo.ads.threading.NamedThreadFactory;

/**
 * 线程调度工具类。
 */
public final class TaskScheduler {
    public static Handler handler;

    /**
     * A single thread, so submitted tasks run one at a time in the order they were submitted.
     */
    private static final ExecutorService executor
            = Executors.newFixedThreadPool(1, new NamedThreadFactory(SigL360.d(103953)));

    static {
        HandlerThread handlerThread = HandlerThreads.newHandlerThread(SigL360.d(103954));
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * 提交后台任务。
     */
    public static Future<?> submit(final Runnable runnable) {
        return executor.submit(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Catching here keeps the worker thread alive and lets the returned Future
                // complete normally with null, so callers never see the error through get().
                try {
                    runnable.run();
                } catch (Exception e) {
                    SdkLog.logInfo(SigL360.d(103952) + e.getLocalizedMessage());
                } catch (Throwable t) {
                    SdkLog.logInfo(SigL360.d(103951) + t.getLocalizedMessage());
                }
            }
        });
    }

    public static BaseTask postDelayed(Runnable runnable, long millis) {
        ScheduledTask scheduledTask = new ScheduledTask(runnable);
        handler.postDelayed(scheduledTask, millis);
        return scheduledTask;
    }

    public static void cancel(BaseTask baseTask) {
        if (baseTask != null) {
            // The flag is set first, so a task still waiting on the handler returns at once in
            // run, and one being submitted is cancelled right after submission.
            baseTask.cancelled.set(true);
            if (baseTask instanceof ScheduledTask) {
                ScheduledTask scheduledTask = (ScheduledTask) baseTask;
                if (ScheduledTask.getFuture(scheduledTask) != null) {
                    Future future = ScheduledTask.getFuture(scheduledTask);
                    if (future != null && !future.isCancelled() && !future.isDone()) {
                        // Passing true interrupts the task if it is already running on the
                        // executor.
                        future.cancel(true);
                    }
                }
            }
            // Drops a handler post that has not fired yet; does nothing if it already ran.
            handler.removeCallbacks(baseTask);
        }
    }

    public static final class ScheduledTask extends BaseTask {
        private volatile Future future;

        public ScheduledTask(Runnable runnable) {
            super(runnable);
        }

        public static Future getFuture(ScheduledTask scheduledTask) {
            return scheduledTask.future;
        }

        @Override
        public final void execute() {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                Future submitted = TaskScheduler.submit(runnable);
                this.future = submitted;
                // Checked after future is stored, so a cancel that lands between submit and this
                // line still stops the task.
                if (this.cancelled.get()) {
                    submitted.cancel(true);
                }
            }
        }
    }

    public static abstract class BaseTask implements Runnable {
        final Runnable runnable;
        final AtomicBoolean cancelled;

        public BaseTask(Runnable runnable) {
            this.runnable = runnable;
            this.cancelled = new AtomicBoolean(false);
        }

        public abstract void execute();

        @Override // java.lang.Runnable
        public final void run() {
            if (this.cancelled.get()) {
                return;
            }
            execute();
        }
    }
}
