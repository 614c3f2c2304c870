/*
 * Collects delayed tasks for a process and starts them together; only the main process gets a
 * SessionIdTask, so elsewhere the list is empty and runTasks starts nothing.
 */
package com.ralnevan.insight.tasks;

import android.content.Context;
import android.os.Handler;

import com.SigL360;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.util.ProcessMemoryInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskScheduler {
    private List<DelayedTask> tasks;

    private TaskScheduler(Handler handler, Context context) {
        this.tasks = new ArrayList<>(3);
        if (ProcessMemoryInfo.isMainProcess(context)) {
            this.tasks.add(new SessionIdTask(handler));
        }

    }

    public static TaskScheduler create(Handler handler, Context context) {
        return new TaskScheduler(handler, context);
    }

    public final void runTasks() {
        IoUtils.debug((new StringBuilder(SigL360.d(72158))).append(this.tasks.size()).toString());
        Iterator<DelayedTask> iterator = this.tasks.iterator();

        while (iterator.hasNext()) {
            DelayedTask task = iterator.next();

            try {
                // A throwing task is ignored so the remaining tasks still start.
                task.start();
            } catch (Throwable ignored) {
            }
        }

    }
}
