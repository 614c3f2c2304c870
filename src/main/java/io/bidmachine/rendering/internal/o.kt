package io.bidmachine.rendering.internal

import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.model.AdElementParams

/** A method of a phase: a named element without a view whose events run the creative's tasks. */
class o(private val params: AdElementParams, eventSource: EventListener) : x(eventSource) {

    fun r(): AdElementParams = params

    override fun q(): String = params.name
}
