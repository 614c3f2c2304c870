/*
 * Persists a single user ID in a key-value store; get, set and clear all address the same key, so
 * clear removes what set wrote.
 */
package com.moloco.sdk.internal.services.usertracker

import com.StringDecoder
import com.moloco.sdk.internal.services.KeyValueStore

/**
 * Stores the user ID in the given [KeyValueStore].
 */
internal class KeyValueUserIdStorage(
    private val store: KeyValueStore,
) : UserIdStorage {
    override suspend fun get(): String? = store.getString(StringDecoder.d(58218))

    override suspend fun set(value: String) = store.putString(StringDecoder.d(58218), value)

    override suspend fun clear() = store.remove(StringDecoder.d(58218))
}
