package io.bidmachine.rendering.internal

/** An element that reacts to the creative's expand command. */
interface f {
    fun a()
}
