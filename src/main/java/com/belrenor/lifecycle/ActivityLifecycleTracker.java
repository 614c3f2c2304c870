package com.belrenor.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrenor.manager.SdkManager;

/**
 * Tells SdkManager which activity is in front and when the host app comes into view (its first
 * started activity) or leaves it (its last one stopped).
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            SdkManager.getInstance().onVisibilityChanged(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SdkManager.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            SdkManager.getInstance().onVisibilityChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
