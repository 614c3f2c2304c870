package com.kwai.network.core

import android.content.Context

import com.StringDecoder

/**
 * This is the same reset as the background callback in ActivityLifecycleInitializer, but it runs
 * immediately. Both check LaunchCounter.lifecycleRegistered, so only the first to run writes.
 */
class LegacyFlagResetTask(
    val context: Context,
) : Runnable {
    override fun run() {
        Logger4.logInfo(
            StringDecoder.decode(2925),
            StringDecoder.decode(64578)
        )
        // Reset the stored launch flags only once per process.
        if (!LaunchCounter.lifecycleRegistered) {
            LaunchCounter.lifecycleRegistered = true
            Logger4.logInfo(
                StringDecoder.decode(2925),
                StringDecoder.decode(2926)
            )
            // Each value is written in its own edit and committed synchronously on the calling
            // thread.
            context.getSharedPreferences(StringDecoder.decode(2927), Context.MODE_PRIVATE)
                ?.edit()
                ?.putBoolean(StringDecoder.decode(2928), false)
                ?.commit()
            context.getSharedPreferences(StringDecoder.decode(2927), Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt(StringDecoder.decode(2929), 0)
                ?.commit()
        }
    }
}
