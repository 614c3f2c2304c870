package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

/** Makes random user ids. */
internal class IdGenerator : UserIdGenerator {
    override fun generateId(): String = UUID.randomUUID().toString()
}
