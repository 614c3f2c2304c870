package com.bytedance.sdk.component.cache.task;

import android.content.Context;

import com.bytedance.sdk.component.event.core.EventManager;

/**
 * The process-wide TaskScheduler: a DefaultTaskScheduler over a TaskDatabase, made on first use with the event
 * engine's context.
 */
public class TaskSchedulerProvider {

    private static volatile TaskScheduler instance;

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskSchedulerProvider.class) {
                if (instance == null) {
                    Context context = EventManager.getInstance().getContext();
                    instance = new DefaultTaskScheduler(context, new TaskDatabase(context));
                }
            }
        }
        return instance;
    }
}
