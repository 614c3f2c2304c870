package com.moloco.sdk.internal.client_metrics_data

/** Names of the SDK's timer metrics. */
enum class ClientMetricsData(val eventName: String) {
    HANDLE_EVENT("handle_event_time"),
    DELEGATE_EVENT("delegate_event_time"),
    SDK_INIT_TIME("sdk_init_time"),
    SDK_INIT_REQUEST("sdk_init_request_time"),
    // The native ad's timers; their names appear nowhere in the tree, so these are the project's own.
    NATIVE_AD_LOAD("native_ad_load_time"),
    CREATE_TO_LOAD("create_to_load_time"),
    ASSETS_LOAD("assets_load_time"),
    // The template WebView's timers; likewise the project's own names.
    LOAD_MARKUP_TIME("load_markup_time"),
    WEBVIEW_PAGE_LOAD_TIME("webview_page_load_time"),
    WEBVIEW_RENDER_TIME("webview_render_time"),
    ;

    fun metricName(): String = eventName
}
