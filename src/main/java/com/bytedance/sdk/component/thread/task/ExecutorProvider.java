package com.bytedance.sdk.component.thread.task;

import java.util.concurrent.ExecutorService;

/** The executor the SDK's named tasks run on, once the init has prepared it (null before). */
public final class ExecutorProvider {
    private static volatile ExecutorService executor;

    private ExecutorProvider() {
    }

    public static void setExecutor(ExecutorService value) {
        executor = value;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
