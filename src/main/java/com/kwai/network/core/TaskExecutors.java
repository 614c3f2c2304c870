package com.kwai.network.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor that AsyncLoadTask's loads and clears run on: one thread, so that a clear queued
 * after a load runs after it. Written from AsyncLoadTask.
 */
public final class TaskExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskExecutors");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }
}
