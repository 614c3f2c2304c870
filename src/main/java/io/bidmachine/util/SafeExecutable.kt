package io.bidmachine.util

import io.bidmachine.rendering.internal.Logger

/** An [Executable] whose failure is logged and swallowed, so it never escapes to the caller. */
fun interface SafeExecutable<T> : Executable<T> {
    fun onExecute(arg: T)

    override fun execute(arg: T) {
        try {
            onExecute(arg)
        } catch (t: Throwable) {
            Logger.logError(t)
        }
    }
}
