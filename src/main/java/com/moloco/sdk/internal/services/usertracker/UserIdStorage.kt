package com.moloco.sdk.internal.services.usertracker

/** Where the user id is kept. */
internal interface UserIdStorage {
    suspend fun get(): String?

    suspend fun set(value: String)

    suspend fun clear()
}
