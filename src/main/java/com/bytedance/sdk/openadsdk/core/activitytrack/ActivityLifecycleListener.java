/*
 * Forwards each activity start and stop from the Application to a shared ActivityStateTracker and
 * exposes that tracker's JSON report. The first getInstance call creates the one listener, binds
 * it to the tracker for that Application and registers it for lifecycle callbacks. Later calls
 * return the same object and ignore their Application argument. Every other lifecycle callback is
 * an empty override.
 */
package com.bytedance.sdk.openadsdk.core.activitytrack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.StringDecoder;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityLifecycleListener instance;
    private final ActivityStateTracker tracker;

    private ActivityLifecycleListener(Application app) {
        this.tracker = ActivityStateTracker.getInstance(app);
    }

    /**
     * Double-checked locking on the volatile field means registration happens at most once per
     * process. Registering twice would deliver every start and stop to the tracker twice.
     */
    public static ActivityLifecycleListener getInstance(Application app) {
        if (instance == null) {
            synchronized (ActivityLifecycleListener.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleListener(app);
                    app.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (tracker != null) {
            tracker.recordActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (tracker != null) {
            tracker.recordActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
    }

    /**
     * Delegates to ActivityStateTracker.buildReport, which also resets the tracker's timing
     * fields, so two calls in a row measure different intervals. The decoded fallback string is
     * returned only when no tracker is held.
     */
    public String getReport(String reason, long triggerTime, int index) {
        if (tracker != null) {
            return tracker.buildReport(reason, triggerTime, index);
        }
        return StringDecoder.decode(2143);
    }
}
