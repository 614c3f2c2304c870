/*
 * Wraps a task posted by TaskScheduler. When it runs on a worker handler, it removes its key from
 * the scheduler's task map, runs the task, and then posts an optional callback back to the
 * poster's looper. While the task runs, a watchdog sits on TaskScheduler's post handler for 30
 * seconds and is removed afterwards. Outside debug mode, any throwable from the task is logged and
 * passed to each registered ExceptionListener instead of propagating.
 */
package sg.bigo.ads.threading;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.StringDecoder;

import java.util.Iterator;

import sg.bigo.ads.logging.Logger2;

final class ScheduledRunnable implements Runnable {

    final boolean forceMain;
    final Looper looper;
    final Runnable runnable;
    final Runnable callback;

    public ScheduledRunnable(Runnable runnable, Looper looper) {
        this.runnable = runnable;
        this.callback = null;
        this.forceMain = false;
        this.looper = looper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Logs a warning if the task is still running after 30 seconds
        Runnable slowTaskReporter;
        // The watchdog exists only when a post handler is set, and it forwards its log call to the
        // main handler.
        if (TaskScheduler.getPostHandler() != null) {
            slowTaskReporter = new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    TaskScheduler.getMainHandler().post(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            Logger2.log(0, StringDecoder.decode(79135), StringDecoder.decode(79134));
                        }
                    });
                }
            };
        } else {
            slowTaskReporter = null;
        }
        if (TaskScheduler.getPostHandler() != null) {
            TaskScheduler.getPostHandler().postDelayed(slowTaskReporter, 30000L);
        }
        // The map is keyed by the caller's runnable and locked the same way TaskScheduler locks
        // it. Removing the entry before the task runs means a cancel issued after this point finds
        // nothing to remove.
        synchronized (TaskScheduler.getTaskMap()) {
            TaskScheduler.getTaskMap().remove(this.runnable);
        }
        // In debug mode, exceptions are not caught here and propagate to the handler thread.
        if (TaskScheduler.isDebugMode()) {
            this.runnable.run();
        } else {
            try {
                this.runnable.run();
            } catch (Throwable th) {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(79136));
                sb.append(Log.getStackTraceString(th));
                Logger2.log(2, StringDecoder.decode(79135), sb.toString());
                if (TaskScheduler.listeners != null) {
                    Iterator<ExceptionListener> it = TaskScheduler.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onException(th);
                    }
                }
            }
        }
        // Removing the watchdog here keeps it from logging for tasks that finished within 30
        // seconds.
        if (TaskScheduler.getPostHandler() != null) {
            TaskScheduler.getPostHandler().removeCallbacks(slowTaskReporter);
        }
        if (this.callback != null) {
            // Reuses the shared main handler when the callback targets the main looper, and
            // creates a Handler only for other loopers.
            if (this.forceMain || this.looper == TaskScheduler.getMainHandler().getLooper()) {
                TaskScheduler.getMainHandler().post(this.callback);
            } else {
                new Handler(this.looper).post(this.callback);
            }
        }
    }
}
