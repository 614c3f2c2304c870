package com.kwai.network.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Runs tasks on the shared executors of ExecutorHolder2; getExecutor gives one pool made on first use. */
public class ExecutorProviderImpl implements ExecutorProvider {
    private volatile ExecutorService executor;

    @Override
    public ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(new NamedThreadFactory(Thread.NORM_PRIORITY, ExecutorFactory.TAG));
                }
            }
        }
        return executor;
    }

    @Override
    public void execute(Runnable runnable) {
        ExecutorHolder2.execute(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMs) {
        ExecutorHolder2.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}
