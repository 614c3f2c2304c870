package io.bidmachine.rendering.internal

import android.util.Log
import io.bidmachine.util.Tag

/** The rendering engine's debug log, off unless enabled. */
object Logger {
    @JvmStatic
    @Volatile
    var enabled: Boolean = false

    @JvmStatic
    fun d(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: Tag, message: String) = d(tag.name, message)

    @JvmStatic
    fun e(tag: Tag, message: String) {
        if (enabled) Log.e(tag.name, message)
    }

    /** Logs a failure the engine swallowed. */
    @JvmStatic
    fun logError(t: Throwable) {
        if (enabled) Log.e("Rendering", t.toString(), t)
    }
}
