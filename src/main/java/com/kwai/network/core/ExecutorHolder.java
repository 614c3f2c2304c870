/*
 * Holds the IO, CPU and network executors copied from an ExecutorConfig, together with pause,
 * release and start flags, a lock object, an id-to-name map and a map of named locks.
 * refreshExecutors replaces a default IO or CPU executor that has been shut down.
 */
package com.kwai.network.core;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import support.collections.MapFactory;

public class ExecutorHolder {
    public Executor cpuExecutor;
    public Executor networkExecutor;
    public final ExecutorConfig config;
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public final Object lock = new Object();
    public final Map<Integer, String> idNameMap = MapFactory.newMap();
    /**
     * Keys are held weakly, so an entry can be dropped once its name string is no longer strongly
     * reachable elsewhere.
     */
    public final Map<String, ReentrantLock> lockMap = new WeakHashMap();
    public final AtomicBoolean started = new AtomicBoolean(false);
    public Executor ioExecutor;

    public ExecutorHolder(ExecutorConfig executorConfig) {
        this.config = executorConfig;
        this.ioExecutor = executorConfig.ioExecutor;
        this.cpuExecutor = executorConfig.cpuExecutor;
        this.networkExecutor = executorConfig.networkExecutor;
    }

    /** Recreates the default executors if they have been shut down. */
    public final void refreshExecutors() {
        // Only executors not marked custom in the config are rebuilt, and these are cast to
        // ExecutorService. A replacement takes the pool size, thread priority and queue type from
        // the config.
        if (!this.config.customIoExecutor && ((ExecutorService) this.ioExecutor).isShutdown()) {
            ExecutorConfig executorConfig = this.config;
            this.ioExecutor = ValueHelper.createExecutor(executorConfig.threadPoolSize, executorConfig.threadPriority, executorConfig.queueType);
        }
        if (!this.config.customCpuExecutor && ((ExecutorService) this.cpuExecutor).isShutdown()) {
            ExecutorConfig executorConfig2 = this.config;
            this.cpuExecutor = ValueHelper.createExecutor(executorConfig2.threadPoolSize, executorConfig2.threadPriority, executorConfig2.queueType);
        }
    }
}
