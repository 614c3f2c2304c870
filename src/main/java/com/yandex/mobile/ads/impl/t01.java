package com.yandex.mobile.ads.impl;

/** Runs the tasks handed to evbelor.vfito.TaskExecutor. */
public final class t01 {
    private t01() {
    }

    /** The plainest executor: runs the task at once on the caller's thread. */
    public static void execute(Runnable task) {
        task.run();
    }
}
