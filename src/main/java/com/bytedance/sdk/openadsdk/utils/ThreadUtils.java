package com.bytedance.sdk.openadsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's threads: a shared pool for its work (the SDK calls it under several names), a
 * scheduler, and the main thread.
 */
public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getIoExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getLogExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getTaskExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getUploadExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getCachedExecutor() {
        return EXECUTOR;
    }

    public static ScheduledExecutorService getScheduler() {
        return SCHEDULER;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return SCHEDULER;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** The SDK hands some tasks a priority (EventCacheManager's 10); the shared pool runs them in order of arrival. */
    public static void execute(Runnable task, int priority) {
        EXECUTOR.execute(task);
    }

    public static void executeAsync(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runAsync(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runLogAsync(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once on the main thread, or posts there from another. */
    public static void runOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }
}
