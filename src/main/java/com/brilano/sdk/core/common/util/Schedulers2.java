package com.brilano.sdk.core.common.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background threads: a shared pool for tasks, and handler threads for timed work. */
public class Schedulers2 {
    private static final Schedulers2 INSTANCE = new Schedulers2();

    public static Schedulers2 getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    /** A task run on the SDK's pool. */
    public abstract static class BackgroundTask implements Runnable {
    }

    /** Runs tasks on a cached pool; delayed ones are posted from a background handler thread. */
    public static class TaskExecutor {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final android.util.SparseArray<Handler> handlers = new android.util.SparseArray<>();

        public static TaskExecutor getInstance() {
            return INSTANCE;
        }

        public ExecutorService getExecutor() {
            return executor;
        }

        /** The shared handler thread for one kind of timed work. */
        public synchronized Handler getHandler(int type) {
            Handler handler = handlers.get(type);
            if (handler == null) {
                handler = newHandler(type);
                handlers.put(type, handler);
            }
            return handler;
        }

        /** A handler on a new background thread, named after the kind of work it runs. */
        public Handler newHandler(int type) {
            HandlerThread thread = new HandlerThread("brilano-" + type);
            thread.start();
            return new Handler(thread.getLooper());
        }

        public void execute(Runnable runnable) {
            if (runnable != null) {
                executor.execute(runnable);
            }
        }

        /** The type only names the kind of work; every type runs on the same pool. */
        public void execute(Runnable runnable, int type) {
            execute(runnable);
        }

        public void post(Runnable runnable) {
            execute(runnable);
        }

        public void post(Runnable runnable, int type) {
            execute(runnable);
        }

        public void postBackground(Runnable runnable) {
            execute(runnable);
        }

        public void executeDelayed(final Runnable runnable, long delayMs) {
            if (delayMs <= 0) {
                execute(runnable);
                return;
            }
            getHandler(0).postDelayed(new Runnable() {
                @Override
                public void run() {
                    execute(runnable);
                }
            }, delayMs);
        }

        public void execDelayed(Runnable runnable, long delayMs) {
            executeDelayed(runnable, delayMs);
        }

        public void postDelayed(Runnable runnable, long delayMs) {
            executeDelayed(runnable, delayMs);
        }

        public void runDelayed(Runnable runnable, long delayMs) {
            executeDelayed(runnable, delayMs);
        }
    }
}
