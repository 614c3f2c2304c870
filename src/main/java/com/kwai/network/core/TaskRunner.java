package com.kwai.network.core;

import java.io.File;

/**
 * Hands a load to its pool (ImageLoader2 runs it on the network executor): a uri already in the
 * disk cache goes to the cpu pool, any other to the io pool. Written from ImageLoader2's call.
 */
public final class TaskRunner implements Runnable {
    public final ExecutorHolder holder;
    public final TaskExecutor task;

    public TaskRunner(ExecutorHolder holder, TaskExecutor task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void run() {
        File file = holder.config.diskCache.getFile(task.session.requestId);
        boolean onDisk = file != null && file.exists();
        holder.refreshExecutors();
        (onDisk ? holder.cpuExecutor : holder.ioExecutor).execute(task);
    }
}
