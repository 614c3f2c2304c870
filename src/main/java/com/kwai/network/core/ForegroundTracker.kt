/*
 * Tracks whether any activity is started and adds up time spent in the foreground and background.
 * A running count of started activities drives it: the first start closes a background stretch,
 * and the drop to zero closes a foreground stretch and invokes onBackground. The totals and
 * stretch start times live in the companion, so every tracker instance shares them.
 */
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
        startedCount++
        if (startedCount == 1) {
            // Reached only on the 0→1 transition; e.g. backgroundStart 5000 and now 8000 add 3000
            // ms to backgroundTotal and start a foreground stretch at 8000.
            val now = System.currentTimeMillis()
            if (backgroundStart > 0) backgroundTotal += now - backgroundStart
            foregroundStart = now
        }
        if (startedCount == 1 && inBackground) {
            inBackground = false
        }
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0 && !inBackground) {
            // Reached when the count falls to zero or below; the !inBackground guard stops a
            // further stop from closing the same stretch twice or firing onBackground again.
            val now = System.currentTimeMillis()
            if (foregroundStart > 0) foregroundTotal += now - foregroundStart
            backgroundStart = now
            inBackground = true
            onBackground?.invoke()
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Time spent in the foreground and in the background, and when the current stretch began (ms). */
        @JvmField
        var foregroundTotal = 0L
        @JvmField
        var backgroundTotal = 0L
        @JvmField
        var foregroundStart = 0L
        @JvmField
        var backgroundStart = 0L
    }
}
