package io.bidmachine.analytics.internal.g

/** An adapter's failure to read a result: where it happened, what kind, and the cause if any. */
internal data class AnalyticsError(
    val place: String,
    val type: ErrorType,
    val cause: Throwable? = null
) {
    enum class ErrorType { EMPTY_DATA, PARSE_ERROR }
}
