/*
 * Subclasses supply the tag, and each method sends "msg, a shared decoded separator, then id" to
 * Logger4 at a fixed level. A null msg or id is written as the text "null" by Kotlin's nullable
 * string concatenation.
 */
package com.kwai.network.core

import com.StringDecoder

abstract class BaseLogger {
    abstract fun getTag(): String
    fun logInfo(id: String?, msg: String?) {
        Logger4.logWarn(getTag(), msg + StringDecoder.d(70236) + id)
    }

    fun logError(id: String?, msg: String?, exception: Throwable) {
        Logger4.logWarnWithStack(getTag(), msg + StringDecoder.d(70236) + id, exception)
    }

    fun logDebug(id: String?, msg: String?) {
        Logger4.logVerbose(getTag(), msg + StringDecoder.d(70236) + id)
    }
}
