package com.moloco.sdk.internal.client_metrics_data

/** Names of the SDK's count metrics. */
enum class CountEventType(val eventName: String) {
    HANDLE_EVENT("handle_event"),
    MULTIPLE_HANDLERS("multiple_handlers"),
    BRIDGE_INIT("bridge_init"),
    BRIDGE_INIT_RESULT("bridge_init_result"),
    BRIDGE_SET_VISIBILITY("bridge_set_visibility"),
    BRIDGE_SET_VISIBILITY_RESULT("bridge_set_visibility_result"),
    SDK_INIT("sdk_init"),
    SDK_INIT_ATTEMPT("sdk_init_attempt"),
    // The native ad loader's counts; their names appear nowhere in the tree, so these are the project's own.
    LOAD_ATTEMPT("load_attempt"),
    BID_FAILURE("bid_failure"),
    ASSETS_LOAD_ATTEMPT("assets_load_attempt"),
    ASSETS_LOAD_RESULT("assets_load_result"),
    // The ad presenter's counts; likewise the project's own names.
    AD_SHOW_SUCCESS("ad_show_success"),
    AD_CLICK("ad_click"),
    // The template WebView's and its client's counts; likewise the project's own names.
    WEBVIEW_LOAD_RESULT("webview_load_result"),
    WEBVIEW_PAGE_STARTED("webview_page_started"),
    WEBVIEW_PAGE_FINISHED("webview_page_finished"),
    WEBVIEW_PAGE_LOAD_RESULT("webview_page_load_result"),
    WEBVIEW_RENDER_RESULT("webview_render_result"),
    WEBVIEW_ERROR("webview_error"),
    WEBVIEW_ERROR_COUNTED("webview_error_counted"),
    WEBVIEW_RETRY("webview_retry"),
    ;

    fun metricName(): String = eventName
}
