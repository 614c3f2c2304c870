package com.ironsource.adqualitysdk.sdk.strings;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The SDK's threads: the main thread, one worker thread, and a pool for slow network work. */
public final class MainThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Handler worker;
    private static final java.util.concurrent.ExecutorService BACKGROUND =
            java.util.concurrent.Executors.newCachedThreadPool();

    private MainThread() {
    }

    public static Handler getHandler() {
        return MAIN;
    }

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("adquality-worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnWorkerThread(Runnable task) {
        if (Looper.myLooper() == worker().getLooper()) {
            task.run();
        } else {
            worker().post(task);
        }
    }

    public static void postToWorkerThread(Runnable task) {
        worker().post(task);
    }

    /** Posts to the worker once the SDK holds the app's context; before the init, the task is dropped. */
    public static void postToWorkerThread(Runnable task, android.content.Context context) {
        if (context != null) {
            worker().post(task);
        }
    }

    public static void runOnWorkerThreadDelayed(Runnable task, long delayMillis) {
        worker().postDelayed(task, delayMillis);
    }

    /** Runs the task here unless this is the main thread; from there it goes to the worker. */
    public static void runOffMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            worker().post(task);
        } else {
            task.run();
        }
    }

    public static void runOnBackgroundThread(Runnable task) {
        BACKGROUND.execute(task);
    }
}
