package com.google.firebase.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase's executor registrar (not served): the background executor, sized to the
 * cores, and the blocking executor, which grows as calls wait.
 */
public final class ExecutorsRegistrar {
    private ExecutorsRegistrar() {}

    public static ExecutorService createBackgroundExecutor() {
        return Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    public static ExecutorService createBlockingExecutor() {
        return Executors.newCachedThreadPool();
    }
}
