/*
 * A Runnable that ends the session once no activity is active: it proceeds only if the shared
 * LifecycleTracker's activeCount is zero and locked is false. It then marks the tracker as
 * foreground, submits a FlagEventTask with false to the TaskExecutor, and clears sessionActive on
 * SdkCore.
 */
package com.belrenor.appcontext;

import android.content.Context;

import com.belrenor.broadcast.EventManager;
import com.belrenor.broadcast.FlagEventTask;
import com.belrenor.core.SdkCore;
import com.belrenor.thread.TaskExecutor;

// 无活跃 Activity 且未锁定时重置状态并结束会话
public final class StartupTask implements Runnable {

    public final ActivityCallbacks callbacks;
    public final Context context;

    public StartupTask(ActivityCallbacks callbacks, Context context) {
        this.callbacks = callbacks;
        this.context = context;

    }

    @Override
    public final void run() {
        LifecycleTracker tracker = callbacks.tracker;
        // The check runs at execution time, not when the task was created, so an activity that
        // became active in between cancels the reset.
        if (tracker.activeCount == 0) {
            if (!tracker.locked) {
                tracker.foreground = true;
                EventManager manager = EventManager.getInstance();
                TaskExecutor.getInstance().execute(new FlagEventTask(manager, context, false));
                SdkCore.getInstance().sessionActive = false;
            }
        }
    }
}
