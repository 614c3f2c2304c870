package io.bidmachine.rendering.internal

/** An element that reacts to the creative's collapse command. */
interface v {
    fun c()
}
