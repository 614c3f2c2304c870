package io.bidmachine.util.log

import android.util.Log

/** A debug log whose message is built only when logging is on. */
class LoggerInstance(private val enabled: () -> Boolean) {

    fun d(tag: String, message: () -> String) {
        if (enabled()) Log.d(tag, message())
    }
}
