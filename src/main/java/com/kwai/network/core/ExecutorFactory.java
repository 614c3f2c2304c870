package com.kwai.network.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Creates the SDK's named thread pools and its scheduler. */
public final class ExecutorFactory {
    public static final String TAG = "ExecutorFactory";

    public enum Kind { CORE, MAX, IDLE }

    public interface Factory {
        ExecutorService createExecutor();
    }

    private ExecutorFactory() {
    }

    /** The pool's setting of the given kind; no pool carries its own, so the default applies. */
    public static int create(String prefix, Kind kind, int defaultValue) {
        return defaultValue;
    }

    public static ExecutorService createExecutor(String name, Factory factory) {
        return factory.createExecutor();
    }

    public static ScheduledExecutorService createScheduler() {
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(Thread.NORM_PRIORITY, TAG));
    }
}
