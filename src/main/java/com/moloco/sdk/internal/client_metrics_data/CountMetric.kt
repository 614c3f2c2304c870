package com.moloco.sdk.internal.client_metrics_data

/** Count metrics of the user's interactions with an ad. */
enum class CountMetric(val metricName: String) {
    CLICK("click"),
}
