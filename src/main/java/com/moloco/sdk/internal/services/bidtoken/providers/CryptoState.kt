package com.moloco.sdk.internal.services.bidtoken.providers

/**
 * One source of the bid token's signals: it keeps its last reading, tells whether a fresh reading
 * differs from it, and takes the fresh reading on refresh.
 */
internal interface CryptoState<T> {
    fun refresh()

    fun hasChanged(): Boolean

    fun getName(): String

    fun getData(): T
}
