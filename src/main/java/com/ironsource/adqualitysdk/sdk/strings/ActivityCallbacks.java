package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;

/** Hears the app's screens come and go; each listener takes the calls it needs. */
public interface ActivityCallbacks {
    default void onActivityCreated(Activity activity) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }
}
