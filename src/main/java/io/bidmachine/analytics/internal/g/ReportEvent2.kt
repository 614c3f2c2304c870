package io.bidmachine.analytics.internal.g

/** A report that a reader sends, with the request it came from; payload tells whether it is enabled. */
data class ReportEvent2(
    val id: String,
    val type: String,
    val createdAt: Long,
    val endpoint: String,
    val sourceRequest: SourceRequest,
    val headers: Map<String, String>?,
    val payload: Boolean
) {
    sealed class SourceRequest {
        data class FileSourceRequest(val params: String, val filePath: String) : SourceRequest()

        data class HttpSourceRequest(
            val params: String,
            val url: String,
            val headers: String?,
            val isArchive: Boolean
        ) : SourceRequest()
    }
}
