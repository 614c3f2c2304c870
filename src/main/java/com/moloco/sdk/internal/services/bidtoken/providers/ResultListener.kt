package com.moloco.sdk.internal.services.bidtoken.providers

/** The bid token's signals as one source: refreshed and checked for change together, and read as one context. */
internal interface ResultListener {
    fun refresh()

    fun hasChanged(): Boolean

    fun getName(): String

    fun createContext(): BidTokenContext
}
