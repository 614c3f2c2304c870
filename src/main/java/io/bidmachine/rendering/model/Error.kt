package io.bidmachine.rendering.model

/** A failure the engine reports, with its message. */
data class Error(val message: String)
