package com.belrenor.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Numbered threads for the SDK's pools; NamedTask renames each while it runs.
public final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, ThreadPoolManager.getThreadName(0) + count.incrementAndGet());
    }
}
