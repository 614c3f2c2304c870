package com.moloco.sdk.internal

import android.util.Log

/** The SDK's log: info, warnings and errors always, debug lines only while debug logging is on. */
object MolocoLogger {
    private const val PREFIX = "Moloco"

    @Volatile
    var isDebugLoggingEnabled: Boolean = false

    fun debug(tag: String, message: String, throwable: Throwable? = null) {
        if (isDebugLoggingEnabled) Log.d("$PREFIX$tag", message, throwable)
    }

    /** Debug lines kept for debug builds only. */
    fun debugBuildLog(tag: String, message: String) {
        if (isDebugLoggingEnabled) Log.d("$PREFIX$tag", message)
    }

    fun info(tag: String, message: String, throwable: Throwable? = null) {
        Log.i("$PREFIX$tag", message, throwable)
    }

    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        Log.w("$PREFIX$tag", message, throwable)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e("$PREFIX$tag", message, throwable)
    }
}
