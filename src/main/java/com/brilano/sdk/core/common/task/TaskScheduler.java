package com.brilano.sdk.core.common.task;

import android.os.Handler;

import com.brilano.sdk.core.common.util.Schedulers2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's delayed-task queue, on one background handler thread. */
public class TaskScheduler implements TaskQueue {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Map<DelayedTask, Runnable> scheduled = new ConcurrentHashMap<>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    private Handler handler() {
        return Schedulers2.TaskExecutor.getInstance().getHandler(1);
    }

    @Override
    public void schedule(final DelayedTask task, final long delayMs, final boolean repeat) {
        if (task == null) {
            return;
        }
        cancel(task);
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                if (scheduled.get(task) != this) {
                    return;
                }
                if (repeat) {
                    handler().postDelayed(this, delayMs);
                } else {
                    scheduled.remove(task);
                }
                task.run();
            }
        };
        scheduled.put(task, runner);
        handler().postDelayed(runner, Math.max(0L, delayMs));
    }

    @Override
    public void cancel(DelayedTask task) {
        if (task == null) {
            return;
        }
        Runnable runner = scheduled.remove(task);
        if (runner != null) {
            handler().removeCallbacks(runner);
        }
    }

    @Override
    public void remove(DelayedTask task) {
        cancel(task);
    }
}
