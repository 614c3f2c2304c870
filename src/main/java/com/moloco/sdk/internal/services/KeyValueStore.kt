package com.moloco.sdk.internal.services

/** A small persistent store of strings by key. */
internal interface KeyValueStore {
    suspend fun getString(key: String): String?

    suspend fun putString(key: String, value: String)

    suspend fun remove(key: String)
}
