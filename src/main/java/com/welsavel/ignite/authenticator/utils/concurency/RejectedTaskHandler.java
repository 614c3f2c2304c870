package com.welsavel.ignite.authenticator.utils.concurency;

import com.welsavel.ignite.authenticator.logger.LogManager;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** Drops a task the full pool can't take, and logs it. */
public final class RejectedTaskHandler implements RejectedExecutionHandler {
    public RejectedTaskHandler(int i) {
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        LogManager.error("task rejected", task);
    }
}
