package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.strings.ViewAttachRegistry;

import java.lang.ref.WeakReference;

/** Follows the app's activities: the one in front is the one the SDK watches. */
public final class jw implements Application.ActivityLifecycleCallbacks {
    private static final jw ﻐ = new jw();
    private static boolean ﾇ;
    private WeakReference<Activity> ｋ = new WeakReference<>(null);

    private jw() {
    }

    /** Starts from an activity already in front. */
    public static synchronized void ﻛ(Activity activity) {
        ﻐ.ｋ = new WeakReference<>(activity);
        ﻐ(activity.getApplication());
    }

    public static synchronized void ﻐ(Application application) {
        if (!ﾇ && application != null) {
            application.registerActivityLifecycleCallbacks(ﻐ);
            ﾇ = true;
        }
    }

    /** The activity in front, or null. */
    public static Activity ﾒ() {
        return ﻐ.ｋ.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ｋ = new WeakReference<>(activity);
        ViewAttachRegistry.getInstance().onScreenShown(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ViewAttachRegistry.getInstance().onScreenGone(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ｋ.get() == activity) {
            ｋ = new WeakReference<>(null);
        }
    }
}
