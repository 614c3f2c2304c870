package com.belrenor.appcontext;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrenor.broadcast.EventManager;
import com.belrenor.broadcast.FlagEventTask;
import com.belrenor.core.SdkCore;
import com.belrenor.thread.TaskExecutor;

import java.lang.ref.WeakReference;

// Counts the app's started activities for the tracker, hands each event on to its listeners, and
// ends the session (StartupTask) a moment after the last one stops; the next start opens one again.
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    static final long END_DELAY_MS = 1000L;
    public final LifecycleTracker tracker;

    public ActivityCallbacks(LifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LifecycleTracker.dispatchCreated(tracker, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.activeCount++;
        if (tracker.pendingTask != null) {
            tracker.mainHandler.removeCallbacks(tracker.pendingTask);
            tracker.pendingTask = null;
        }
        if (tracker.foreground) {
            tracker.foreground = false;
            SdkCore.getInstance().sessionActive = true;
            TaskExecutor.getInstance().execute(new FlagEventTask(EventManager.getInstance(), activity.getApplicationContext(), true));
        }
        LifecycleTracker.dispatchStarted(tracker, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.activityRef = new WeakReference(activity);
        LifecycleTracker.dispatchResumed(tracker, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleTracker.dispatchPaused(tracker, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (tracker.activeCount > 0) tracker.activeCount--;
        if (tracker.activeCount == 0) {
            tracker.pendingTask = new StartupTask(this, activity.getApplicationContext());
            tracker.mainHandler.postDelayed(tracker.pendingTask, END_DELAY_MS);
        }
        LifecycleTracker.dispatchStopped(tracker, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        tracker.dispatchSaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleTracker.dispatchDestroyed(tracker, activity);
    }
}
