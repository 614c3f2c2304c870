package com.moloco.sdk.internal.services.usertracker

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A [UserIdTracker] backed by a [UserIdStorage] and an [IdGenerator], guarding all methods with a [Mutex].
 */
internal class MutexUserIdTracker(
    private val idGenerator: IdGenerator,
    private val storage: UserIdStorage
) : UserIdTracker {
    private val mutex = Mutex()

    override suspend fun getOrCreateId(): String =
        mutex.withLock {
            // The check and the creation run under the lock, so concurrent first calls share one
            // generated id, stored once.
            storage.get() ?: with(idGenerator) { generateId() }.also { storage.set(it) }
        }

    override suspend fun clear() =
        mutex.withLock {
            // Also locked, so a clear cannot interleave with a create in progress.
            storage.clear()
        }
}
