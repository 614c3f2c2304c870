package io.bidmachine.rendering.internal

/** The rendering engine's event log: a message and the object it is about. */
object Logger2 {
    @JvmStatic
    fun log(tag: String, message: String, subject: Any?) {
        Logger.d(tag, "$message $subject")
    }
}
