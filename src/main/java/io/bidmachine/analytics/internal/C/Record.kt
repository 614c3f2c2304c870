package io.bidmachine.analytics.internal.C

/**
 * A reader record as stored: the source request is kept as its JSON string (the lookup key), the
 * headers as JSON bytes, and payload tells whether the record is enabled.
 */
class Record(
    val id: String,
    val type: String,
    val sentAt: Long,
    val endpoint: String,
    val sourceRequest: String,
    val headers: ByteArray,
    val payload: Boolean
)
