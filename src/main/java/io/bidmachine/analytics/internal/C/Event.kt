package io.bidmachine.analytics.internal.C

/** An analytics event as stored: response and headers are the raw bytes, encrypted by the DAO. */
internal class Event(
    val id: String,
    val tag: String,
    val section: String,
    val timestamp: Long,
    val response: ByteArray,
    val responseHeaders: ByteArray
)
