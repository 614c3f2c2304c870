package com.moloco.sdk.internal.services.events

/** The event config before the SDK's init config sets one: reporting off. */
internal fun defaultEventData(): EventData = EventData(
    enabled = false,
    debug = false,
    eventName = "",
    payload = "",
)
