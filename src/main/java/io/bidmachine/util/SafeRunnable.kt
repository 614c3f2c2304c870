package io.bidmachine.util

import io.bidmachine.rendering.internal.Logger

/** A task whose failure is logged and swallowed, so it never escapes to the thread that runs it. */
fun interface SafeRunnable : Runnable {
    fun onRun()

    override fun run() {
        try {
            onRun()
        } catch (t: Throwable) {
            Logger.logError(t)
        }
    }
}
