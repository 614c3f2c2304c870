/*
 * Starts a background load of the shared DataStore on the TaskExecutors executor only when the
 * task data has a non-empty key, and execute reports whether that load was submitted. Cancelling
 * queues a CacheFlushRunnable(0) on the same executor.
 */
package com.kwai.network.core;

import android.text.TextUtils;

public class AsyncLoadTask extends AsyncTaskBase<TaskData> {

    public AsyncLoadTask(TaskOwner owner, TaskData taskData) {
        super(owner, taskData);
    }

    public static void clearCache() {
        DataStore.instance.clear();
    }

    private void loadData() {
        DataStore.instance.load();
    }

    @Override
    public boolean execute() {
        if (!TextUtils.isEmpty(data.key)) {
            TaskExecutors.executor
                    .submit(
                            () -> {
                                this.loadData();
                            });
            return true;
        }
        return false;
    }

    @Override
    public void cancel() {
        TaskExecutors.executor.submit(new CacheFlushRunnable(0));
    }
}
