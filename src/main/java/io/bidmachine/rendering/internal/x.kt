package io.bidmachine.rendering.internal

import io.bidmachine.rendering.internal.event.EventListener

/** An element of a phase that reports through its own event source: the phase's root and its methods. */
abstract class x(private val eventSource: EventListener) {

    /** The element's event source. */
    fun p(): EventListener = eventSource

    /** The element's name. */
    open fun q(): String = eventSource.id

    open fun a(id: Int?) {
    }

    open fun b() {
    }

    open fun b(id: Int?) {
    }

    open fun e() {
    }

    /** Releases the element. */
    open fun a() {
    }
}
