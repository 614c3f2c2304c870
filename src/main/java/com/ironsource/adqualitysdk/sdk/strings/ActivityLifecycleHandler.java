package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Application;

/** The base of the SDK's listeners of the app's activity lifecycle. */
public abstract class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
}
