package io.bidmachine.rendering.internal

/** An element that shows the playback progress of the phase's media. */
interface r {
    fun a(position: Long, duration: Long, ratio: Float)
}
