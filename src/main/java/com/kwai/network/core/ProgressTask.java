package com.kwai.network.core;

/** Tells a load's progress listener how many bytes have come (ValueHelper.isLoadingStalled). */
public final class ProgressTask implements Runnable {
    public final TaskExecutor executor;
    public final int current;
    public final int total;

    public ProgressTask(TaskExecutor executor, int current, int total) {
        this.executor = executor;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        executor.onProgressUpdate(executor.session.requestId, executor.session.request.getWrappedView(), current, total);
    }
}
