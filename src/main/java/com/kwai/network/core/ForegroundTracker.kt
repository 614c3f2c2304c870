package com.kwai.network.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var startedCount = 0
    @JvmField
    var inBackground = false
    @JvmField
    var onBackground: (() -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Counts activities started but not yet stopped.
        startedCount++
        if (startedCount == 1 && inBackground) {
            // Clearing the flag when the count returns to 1 lets the next drop to zero fire
            // onBackground again.
            inBackground = false
        }
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0 && !inBackground) {
            // The flag is set before the callback, so onBackground fires only once per drop to
            // zero.
            inBackground = true
            onBackground?.invoke()
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
