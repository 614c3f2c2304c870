package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

/**
 * Launches a coroutine in the provided [scope] with the given [context], [start], and [block].
 *
 * [context] defaults to [EmptyCoroutineContext] and [start] defaults to [CoroutineStart.DEFAULT].
 */
internal fun launchCoroutine(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // The returned Job is discarded, so callers cannot cancel or join this coroutine.
    scope.launch(context = context, start = start, block = block)
}

// This utility is designed to behave similarly to Java's synchronized block.
// It acquires a lock for a given Mutex and does not allow any other coroutines (within this utility) to execute
// until the current one completes. It ensures thread safety by using Mutex, which suspends coroutines
// while waiting for the lock, avoiding thread blocking.

// It ensures mutual exclusion across coroutines and prevents reentrant locking by the same coroutine,
// making it safer and more predictable for concurrency control.

internal suspend inline fun <T> Mutex.withLock(crossinline block: suspend () -> T): T {
    // The key is rebuilt on every call. Lookup still finds an outer call's element because
    // data-class equality compares only the mutex.
    val mutexKey = MutexKey(this)

    // Check if the current coroutine already holds the lock
    if (coroutineContext[mutexKey] != null) {
        // A nested call from inside a locked block runs without locking again. Calling lock() here
        // would suspend forever on the mutex this coroutine holds.
        return block()
    }

    // The element added here marks the lock as held for everything run inside the block, including
    // nested calls.
    return withContext(MutexContext(mutexKey)) {
        this@withLock.lock()
        try {
            block()
        } finally {
            this@withLock.unlock()
        }
    }
}
