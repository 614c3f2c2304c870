package com.kwai.network.core

/** Where ReportDispatcher sends the event hub's items (JsonUploader takes it as the request URL). */
object EventHubConfig {
    @JvmField
    val hubKey: String = ConfigKeys.EVENT_NAME
}
