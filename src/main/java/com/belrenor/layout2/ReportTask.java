package com.belrenor.layout2;

import com.belrenor.thread.TaskExecutor;

/**
 * Carries an event raised off the main thread to the host's features: it dispatches on the main
 * thread, posting itself there when it runs elsewhere.
 */
public final class ReportTask implements Runnable {
    public final AdFeatureHost host;
    public final int event;

    public ReportTask(AdFeatureHost host, int event) {
        this.host = host;
        this.event = event;
    }

    @Override
    public final void run() {
        if (TaskExecutor.isMainThread()) {
            host.dispatch(event);
        } else {
            TaskExecutor.getInstance().post(this);
        }
    }
}
