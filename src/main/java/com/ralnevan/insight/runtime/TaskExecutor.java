package com.ralnevan.insight.runtime;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The monitor's background work: one worker thread for ordered and delayed tasks, a pool for the rest. */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final TaskHandler handler;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private TaskExecutor() {
        HandlerThread thread = new HandlerThread("npth-worker");
        thread.start();
        handler = new TaskHandler(new Handler(thread.getLooper()));
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public static TaskHandler getTaskHandler() {
        return getInstance().handler;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
