package com.bytedance.sdk.component.cache.task;

import java.util.List;
import java.util.Map;

/**
 * Sends stored tracking requests (StoredTask) and retries them from the task store; DefaultTaskScheduler is the one
 * that the engine uses (TaskSchedulerProvider).
 */
public interface TaskScheduler {

    Runnable createRunnable(StoredTask storedTask, String replacementValue, Map<String, String> extraParams);

    void scheduleTasks(String replacementValue, List<String> urls, boolean background, Map<String, String> extraParams, int priority, String tag);

    void runPendingTasks(String replacementValue, boolean cancelled);
}
