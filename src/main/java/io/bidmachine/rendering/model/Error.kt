package io.bidmachine.rendering.model

/** A failure the engine reports, with its message. */
data class Error(val message: String) {
    companion object {
        /** The failure a caught exception stands for: its message, else its type. */
        @JvmStatic
        fun create(t: Throwable): Error = Error(t.message ?: t.toString())
    }
}
