package com.moloco.sdk.internal.client_metrics_data

/** Tag keys that split a metric into dimensions. */
enum class MetricDimension(val dimensionName: String) {
    RESULT("result"),
    REASON("reason"),
    AD_FORMAT("ad_format"),
    RETRY_ATTEMPT("retry_attempt"),
    // The template WebView's outcome tag (success or failure); the project's own name.
    EVENT("event"),
    ;

    fun dimensionName(): String = dimensionName
}
