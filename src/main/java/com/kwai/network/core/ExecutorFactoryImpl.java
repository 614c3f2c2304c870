/*
 * Creates a ThreadPool whose core size, maximum size and idle keep-alive in seconds come from
 * ExecutorFactory.create, called with one decoded name prefix, a kind, and the values 3, 3 and 60.
 * Tasks wait in an unbounded LinkedBlockingQueue, and threads at normal priority take that same
 * prefix.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactoryImpl implements ExecutorFactory.Factory {

    @Override
    public ExecutorService createExecutor() {
        String prefix = StringDecoder.decode(15832);
        NamedThreadFactory threadFactory = new NamedThreadFactory(Thread.NORM_PRIORITY, prefix);
        return new ThreadPool(
                ExecutorFactory.create(prefix, ExecutorFactory.Kind.CORE, 3),
                ExecutorFactory.create(prefix, ExecutorFactory.Kind.MAX, 3),
                ExecutorFactory.create(prefix, ExecutorFactory.Kind.IDLE, 60), TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory);
    }
}
