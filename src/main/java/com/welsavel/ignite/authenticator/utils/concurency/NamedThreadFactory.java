package com.welsavel.ignite.authenticator.utils.concurency;

import com.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Class NamedThreadFactory.
 */
public final class NamedThreadFactory implements ThreadFactory {

    /** The thread number. */
    public final AtomicInteger threadNumber;

    /**
     * Instantiates a new named thread factory.
     */
    public NamedThreadFactory() {
        // Thread numbering starts at 1. getAndIncrement keeps suffixes unique even when threads
        // are created concurrently.
        this.threadNumber = new AtomicInteger(1);
    }

    /**
     * Creates a new thread.
     *
     * @param paramRunnable the param runnable
     * @return the thread
     * @see ThreadFactory#newThread(Runnable)
     */
    @Override
    public final Thread newThread(Runnable paramRunnable) {
        return new Thread(paramRunnable, (StringDecoder.decode(53842) + threadNumber.getAndIncrement()));
    }
}
