/*
 * Registers a ForegroundTracker on the application and, when the tracker calls onBackground,
 * resets two stored launch values (a boolean to false, an int to 0) unless
 * LaunchCounter.lifecycleRegistered is already set. The callback unregisters the tracker at its
 * end, whether or not the reset ran.
 */
package com.kwai.network.core

import android.app.Application
import android.content.Context

import com.StringDecoder

class ActivityLifecycleInitializer(
    val application: Application,
    val context: Context,
) : Runnable {
    override fun run() {
        Logger4.logInfo(
            StringDecoder.decode(2925),
            StringDecoder.decode(2930)
        )
        val tracker = ForegroundTracker()
        tracker.onBackground =
            {
                Logger4.logInfo(
                    StringDecoder.decode(2925),
                    StringDecoder.decode(2924)
                )
                // Reset the stored launch flags only once per process.
                if (!LaunchCounter.lifecycleRegistered) {
                    // The flag is set before the writes, so any later callback or
                    // LegacyFlagResetTask in this process skips the reset.
                    LaunchCounter.lifecycleRegistered = true
                    Logger4.logInfo(
                        StringDecoder.decode(2925),
                        StringDecoder.decode(2926)
                    )
                    // Each value gets its own edit and synchronous commit; mode 0 is private.
                    context.getSharedPreferences(
                        StringDecoder.decode(2927),
                        0
                    )?.edit()?.putBoolean(StringDecoder.decode(2928), false)?.commit()
                    context.getSharedPreferences(
                        StringDecoder.decode(2927),
                        0
                    )?.edit()?.putInt(StringDecoder.decode(2929), 0)?.commit()
                }
                application.unregisterActivityLifecycleCallbacks(tracker)
            }
        application.registerActivityLifecycleCallbacks(tracker)
    }
}
