package io.bidmachine.rendering.internal.event

/** Decides whether an event, or one of its tasks, is filtered out. */
interface EventFilter {
    fun matches(arguments: List<*>): Boolean
}
