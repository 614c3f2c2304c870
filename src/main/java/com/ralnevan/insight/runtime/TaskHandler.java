package com.ralnevan.insight.runtime;

import android.os.Handler;

/** Posts work to the monitor's worker thread. */
public final class TaskHandler {
    private final Handler handler;

    TaskHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMs) {
        return handler.postDelayed(task, delayMs);
    }
}
