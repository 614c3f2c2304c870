/*
 * Thread factory that names each thread with a per-factory prefix plus a running count, and makes
 * every thread non-daemon with a fixed priority.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import evbelor.vfito.StringBuilderFactory;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each new factory takes the next pool number for its prefix,
     * starting at 1.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    /**
     * Taken from the thread that constructs the factory, not from the one that later calls
     * newThread.
     */
    public final ThreadGroup group = Thread.currentThread().getThreadGroup();
    public final String namePrefix;
    public final int priority;
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public NamedThreadFactory(int i10, String str) {
        this.priority = i10;
        StringBuilder newStringBuilder = StringBuilderFactory.newStringBuilder(str);
        newStringBuilder.append(poolNumber.getAndIncrement());
        newStringBuilder.append(StringDecoder.decrypt(67693));
        this.namePrefix = newStringBuilder.toString();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        // A new thread inherits daemon status from the thread creating it, so this resets it.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(this.priority);
        return thread;
    }
}
