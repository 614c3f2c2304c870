package com.moloco.sdk.internal.services

import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries out a command that a creative sent and tells its observers that it did. */
internal interface EventService {
    suspend fun emitEvents(eventKey: String, events: MutableSharedFlow<Unit>)
}
