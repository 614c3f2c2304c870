package io.bidmachine.analytics.internal.g

/** One analytics event: its tag names the source, the response holds what was recorded. */
internal data class AnalyticsEvent(
    val id: String,
    val tag: String,
    val section: String,
    val timestamp: Long,
    val response: String,
    val responseHeaders: String
)
