package com.bytedance.sdk.openadsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's screens: the one on top, and who is told when a screen is destroyed (landingpage.PreloadTask2
 * puts a preloaded page on the top screen and drops it when that screen goes).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface ActivityLifecycleCallback {
        void onDestroyed(Activity activity);
    }

    private final List<ActivityLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> top = new WeakReference<>(null);

    public Activity getTopActivity() {
        return top.get();
    }

    public void addCallback(ActivityLifecycleCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
        for (ActivityLifecycleCallback callback : callbacks) {
            callback.onDestroyed(activity);
        }
    }
}
