package com.belrenor.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// A small shared pool for short background jobs.
public final class ThreadPools {
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());

    public static ThreadPoolExecutor getExecutor() {
        return EXECUTOR;
    }
}
