package io.bidmachine.iab.utils

import android.util.Log

/** The SDK's error log. */
object CommonLog {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
