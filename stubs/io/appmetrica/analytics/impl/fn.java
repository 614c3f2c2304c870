package io.appmetrica.analytics.impl;

import android.app.Activity;

/** Stand-in for an AppMetrica (not served) internal that maps an Activity (evbelor.vfito.ActivityFunction hands each one here). */
public final class fn {
    private fn() {
    }

    /** No caller reads what it maps to: the plainest mapping hands the activity on as it is. */
    public static Object b(Activity activity) {
        return activity;
    }
}
