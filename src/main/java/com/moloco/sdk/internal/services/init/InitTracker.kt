package com.moloco.sdk.internal.services.init

/** Reports how an init ended, and how long it took. */
internal interface InitTracker {
    suspend fun reportInitResult(result: InitFailure, durationMillis: Long)

    suspend fun reportInitSuccess(durationMillis: Long)
}
