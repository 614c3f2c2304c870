package com.kwai.network.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The image loader's pools as SdkInitializer gives them: the load and post-processing pools at the
 * builder's defaults (3 threads, priority 3, in arrival order) and a named cached pool for fetches.
 * Written from SdkInitializer's calls.
 */
public final class SdkExecutors {
    public static final String TAG = "SdkExecutors";

    private SdkExecutors() {
    }

    public static Executor newPrimaryExecutor() {
        return ValueHelper.createExecutor(3, 3, QueueMode.FIFO);
    }

    public static Executor newSecondaryExecutor() {
        return ValueHelper.createExecutor(3, 3, QueueMode.FIFO);
    }

    public static Executor newExecutor(String name, Options options) {
        return Executors.newCachedThreadPool(new NamedThreadFactory(options.priority, name));
    }

    /** How newExecutor makes its threads: their priority, 5 (normal) unless set. */
    public static final class Options {
        public int priority = 5;
    }
}
