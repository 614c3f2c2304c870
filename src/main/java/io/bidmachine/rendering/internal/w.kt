package io.bidmachine.rendering.internal

/** An element that can be started from a source the creative names. */
interface w {
    fun a(source: String)
}
