package com.belrenor.tasks;

// A job that TaskExecutor runs on its pool; it can be cancelled before it runs.
public abstract class DownloadJob implements Runnable {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
