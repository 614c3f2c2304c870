package com.kwai.network.core

/** Where ReportManager uploads the queued report items (JsonUploader takes it as the request URL). */
object UploadConfig {
    /** The project's own value (none is in the tree): the report path on the SDK's host setting, this machine by default. */
    @JvmField
    val uploadTag = ConfigKeys.HOST + "/report"
}
