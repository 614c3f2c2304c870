package com.moloco.sdk.internal.client_metrics_data

/** Names of the SDK's timer metrics. */
enum class ClientMetricsData(val eventName: String) {
    HANDLE_EVENT("handle_event_time"),
    DELEGATE_EVENT("delegate_event_time"),
}
