/*
 * Shares a Handler that posts to the main thread and a small background pool. The pool keeps one
 * core thread, grows to two only once its five-slot queue is full, and passes further tasks to the
 * rejection handler.
 */
package com.welsavel.ignite.authenticator.utils.concurency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The Class AppExecutors.
 */
public abstract class AppExecutors {

    /** The Constant mainHandler. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The Constant executor. */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(5), new NamedThreadFactory(), new RejectedTaskHandler(0));

    static {
        // With core-thread timeout on, even the single core thread dies after 30 idle seconds, so
        // an idle pool holds no threads.
        AppExecutors.executor.allowCoreThreadTimeOut(true);
    }
}
