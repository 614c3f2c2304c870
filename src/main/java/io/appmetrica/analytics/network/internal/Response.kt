package io.appmetrica.analytics.network.internal

/** An HTTP exchange's outcome: completed with a code, headers and body, or not, with the exception. */
class Response(
    val isCompleted: Boolean,
    val code: Int,
    val responseData: ByteArray,
    val headers: Map<String, List<String>>,
    val exception: Throwable?,
)
