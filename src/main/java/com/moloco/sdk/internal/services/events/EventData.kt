/*
 * Immutable value holding an event name, its payload string and two flags.
 */
package com.moloco.sdk.internal.services.events

internal data class EventData(
    val enabled: Boolean,
    val debug: Boolean,
    val eventName: String,
    val payload: String,
)
