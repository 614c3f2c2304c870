package com.bytedance.sdk.openadsdk.core;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.utils.ActivityTracker;

/**
 * The SDK's hold on the app: its screen tracker, registered with the app when first asked for (null while the SDK has
 * no context).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private ActivityTracker activityTracker;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized ActivityTracker getActivityTracker() {
        if (activityTracker == null) {
            Context context = AppContext.getContext();
            Context app = context == null ? null : context.getApplicationContext();
            if (app instanceof Application) {
                activityTracker = new ActivityTracker();
                ((Application) app).registerActivityLifecycleCallbacks(activityTracker);
            }
        }
        return activityTracker;
    }
}
