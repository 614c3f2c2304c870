package com.moloco.sdk.internal.services.usertracker

/** Makes new user ids. */
internal interface UserIdGenerator {
    fun generateId(): String
}
