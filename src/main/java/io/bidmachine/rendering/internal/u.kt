package io.bidmachine.rendering.internal

/** An element with its own playback: paused, played, and started again after a delay. */
interface u {
    fun a()

    fun b()

    fun a(delayMillis: Long)
}
