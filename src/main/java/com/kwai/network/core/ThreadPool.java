package com.kwai.network.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The SDK's thread pool. */
public class ThreadPool extends ThreadPoolExecutor {
    public ThreadPool(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory threadFactory) {
        super(core, max, keepAlive, unit, queue, threadFactory);
    }
}
