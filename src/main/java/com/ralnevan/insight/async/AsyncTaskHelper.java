package com.ralnevan.insight.async;

import com.ralnevan.insight.runtime.TaskExecutor;

/** The monitor's background worker, made ready before pending reports are sent. */
public final class AsyncTaskHelper {
    public static TaskExecutor getInstance() {
        return TaskExecutor.getInstance();
    }
}
