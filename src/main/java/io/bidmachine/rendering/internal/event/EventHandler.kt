package io.bidmachine.rendering.internal.event

import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventType

/** Runs one task configured for an event; args are the event's own arguments. */
interface EventHandler {
    fun dispatch(type: EventType, params: EventTaskParams, vararg args: Any?)
}
