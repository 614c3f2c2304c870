package com.belrenor.preload;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.transfer.TransferStateListener;

/** Starts a preload task's clock when its url's video fetch starts (TaskCallback measures the load from it). */
public final class TaskListener implements TransferStateListener {
    public final PreloadTask2 task;
    public final BaseAdData item;

    public TaskListener(PreloadTask2 task, BaseAdData item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void onStarted() {
        task.startTime = System.currentTimeMillis();
    }
}
