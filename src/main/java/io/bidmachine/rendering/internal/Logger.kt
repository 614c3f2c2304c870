package io.bidmachine.rendering.internal

import android.util.Log

/** The rendering engine's debug log, off unless enabled. */
object Logger {
    @JvmStatic
    @Volatile
    var enabled: Boolean = false

    @JvmStatic
    fun d(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }
}
