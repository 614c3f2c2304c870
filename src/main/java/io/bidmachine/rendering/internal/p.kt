package io.bidmachine.rendering.internal

/** An element that can be muted and unmuted (the value is the creative's). */
interface p {
    fun a(value: Int?)

    fun b(value: Int?)
}
