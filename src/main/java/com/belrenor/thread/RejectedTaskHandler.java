package com.belrenor.thread;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

// A task a full pool rejects runs on the manager's cached pool instead.
public final class RejectedTaskHandler implements RejectedExecutionHandler {
    public final ThreadPoolManager manager;

    public RejectedTaskHandler(ThreadPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor pool) {
        if (!pool.isShutdown()) manager.getCachedPool().execute(r);
    }
}
