package io.bidmachine.rendering.internal

/** An element that can play its content again. */
interface s {
    fun a()
}
