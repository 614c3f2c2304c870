package com.inmobi.media

/** A network answer: its HTTP status, and the error met, if any. */
class NetworkResponse(private val statusCode: Int, private val error: String? = null) {
    fun statusCode(): Int = statusCode

    fun error(): String? = error
}
