package com.belrenor.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// The SDK's one task entry: routes tasks by thread type to ThreadPoolManager's pools and posts to the
// main thread.
public final class TaskExecutor {
    private static volatile TaskExecutor instance;

    public final ThreadPoolManager pools = new ThreadPoolManager();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    // The main-thread handler; splash.AdRenderer takes a pending show-failed task off it.
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isAvailable() {
        return getInstance().isRunning();
    }

    public boolean isRunning() {
        return !executor.isShutdown();
    }

    private static NamedTask named(final Runnable task) {
        if (task instanceof NamedTask) return (NamedTask) task;
        return new NamedTask() {
            @Override
            public void runTask() {
                task.run();
            }
        };
    }

    public void execute(Runnable task) {
        execute(task, 0);
    }

    public void execute(Runnable task, int threadType) {
        pools.execute2(named(task), threadType);
    }

    public void execute(Runnable task, long delayMillis, int threadType) {
        schedule(task, delayMillis, threadType);
    }

    // One task after another: the small pool has a single thread.
    public void executeSerially(Runnable task) {
        execute(task, 17);
    }

    public void submit(Runnable task) {
        execute(task, 0);
    }

    // A background store write (adcallback.AdInteractionCallback's event records).
    public void submitAsync(Runnable task) {
        execute(task, 0);
    }

    public void submit(Runnable task, int threadType) {
        execute(task, threadType);
    }

    public void schedule(Runnable task, int threadType) {
        execute(task, threadType);
    }

    public void schedule(final Runnable task, long delayMillis, final int threadType) {
        if (delayMillis <= 0) {
            execute(task, threadType);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    execute(task, threadType);
                }
            }, delayMillis);
        }
    }

    // Runs on the main thread.
    public void post(Runnable task) {
        handler.post(task);
    }

    // Runs the task on the main thread after the delay (splash.AdRenderer's visibility check).
    public void schedule(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
