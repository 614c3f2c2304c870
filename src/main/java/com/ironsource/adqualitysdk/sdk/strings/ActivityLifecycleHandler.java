package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The base of the SDK's listeners of the app's activity lifecycle; the steps before create and start come without the bundle. */
public abstract class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    public void onActivityPreCreated(Activity activity) {
    }

    public void onActivityPreStart(Activity activity) {
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        onActivityPreCreated(activity);
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        onActivityPreStart(activity);
    }
}
