package com.kwai.network.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The image loader's configuration (ImageLoader2.init): its three pools and how default pools are
 * made. Built from a Builder as SdkInitializer fills it; a pool the builder was given is kept as
 * the caller's own, a missing one is made by ValueHelper.createExecutor.
 * Written from its callers (ExecutorHolder, SdkInitializer).
 */
public final class ExecutorConfig {
    /** Runs the loads whose image is not yet in memory. */
    public final Executor ioExecutor;
    /** Runs the post-processing of images already in memory. */
    public final Executor cpuExecutor;
    /** Takes each load that misses the memory cache (ImageLoader2); never replaced. */
    public final Executor networkExecutor;
    public final boolean customIoExecutor;
    public final boolean customCpuExecutor;
    public final int threadPoolSize;
    public final int threadPriority;
    public final QueueMode queueType;

    public ExecutorConfig(Builder builder) {
        this.ioExecutor = builder.executorA;
        this.cpuExecutor = builder.executorB;
        this.networkExecutor = builder.fetchExecutor;
        this.customIoExecutor = builder.executorAProvided;
        this.customCpuExecutor = builder.executorBProvided;
        this.threadPoolSize = builder.threadCount;
        this.threadPriority = builder.priority;
        this.queueType = builder.policy;
    }

    public static class Builder {
        /** Three threads at priority 3 in arrival order, unless the caller sets otherwise. */
        public static final QueueMode DEFAULT_POLICY = QueueMode.FIFO;

        public final Context appContext;
        public int threadCount = 3;
        public int priority = 3;
        public QueueMode policy = DEFAULT_POLICY;
        public Executor executorA;
        public Executor executorB;
        public Executor fetchExecutor;
        public boolean executorAProvided;
        public boolean executorBProvided;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }
    }
}
