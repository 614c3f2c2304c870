package com.belrenor.executor;

import java.util.concurrent.ThreadPoolExecutor;

/** The reward activity's shared background executor; the activity makes it on first use. */
public final class ExecutorHolder {
    public static ThreadPoolExecutor executor;

    private ExecutorHolder() {
    }
}
