package com.inmobi.media

import android.util.Log

/**
 * An ad unit's log: each line goes to the platform log under its tag and is kept until flush(),
 * which hands the kept lines on as one block (an ended log session flushes too).
 */
class AdLogger {
    private val lines = ArrayList<String>()

    @JvmField
    var logSession: LogSession? = LogSession(this)

    fun trace(tag: String, message: String) = add(Log.VERBOSE, tag, message)

    fun debug(tag: String, message: String) = add(Log.DEBUG, tag, message)

    fun info(tag: String, message: String) = add(Log.INFO, tag, message)

    fun error(tag: String, message: String) = add(Log.ERROR, tag, message)

    fun exception(tag: String, message: String, error: Throwable) =
        add(Log.ERROR, tag, message + "\n" + Log.getStackTraceString(error))

    @Synchronized
    fun flush() {
        if (lines.isNotEmpty()) {
            Log.i("AdLogger", lines.joinToString("\n"))
            lines.clear()
        }
    }

    @Synchronized
    private fun add(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
        lines.add("$tag: $message")
    }

    /** The log session of one ad: ending it flushes what the logger kept. */
    class LogSession(private val logger: AdLogger) {
        fun end() = logger.flush()
    }
}
