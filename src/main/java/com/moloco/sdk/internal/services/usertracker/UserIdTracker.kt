package com.moloco.sdk.internal.services.usertracker

/** The user id the SDK sends: made once, then kept until cleared. */
internal interface UserIdTracker {
    suspend fun getOrCreateId(): String

    suspend fun clear()
}
