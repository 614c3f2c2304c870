package io.bidmachine.rendering.internal

import io.bidmachine.util.Tag

/** The rendering engine's event log: a message and the object it is about. */
object Logger2 {
    @JvmStatic
    fun log(tag: String, message: String, subject: Any?) {
        Logger.d(tag, "$message $subject")
    }

    /** Whether messages are written at all (the engine's debug log switch). */
    @JvmStatic
    fun isEnabled(): Boolean = Logger.enabled

    @JvmStatic
    fun info(tag: String, message: String) {
        Logger.d(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String) {
        Logger.d(tag, message)
    }

    /** A debug message about the objects it names, under the tag of the presenter or phase. */
    @JvmStatic
    fun debug(tag: Tag, message: String, vararg subjects: Any?) {
        Logger.d(tag, if (subjects.isEmpty()) message else message + " " + subjects.joinToString())
    }

    @JvmStatic
    fun error(tag: Tag, message: String, vararg subjects: Any?) = debug(tag, message, *subjects)

    @JvmStatic
    fun log(t: Throwable) = error(t)

    @JvmStatic
    fun error(t: Throwable) {
        Logger.logError(t)
    }
}
