package io.bidmachine.rendering.utils

import io.bidmachine.rendering.internal.Logger
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/** One HTTP request sent in the background; its answer is read and dropped (a tracking hit). */
class NetworkRequest<T> private constructor(
    private val url: String,
    private val method: Method,
    private val userAgent: String?
) {

    enum class Method(val value: String) { Get("GET") }

    class Builder<T>(private val url: String, private val method: Method) {
        private var userAgent: String? = null

        fun setUserAgent(userAgent: String?): Builder<T> = apply { this.userAgent = userAgent }

        fun send() = NetworkRequest<T>(url, method, userAgent).send()
    }

    fun send() {
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = method.value
                    userAgent?.let { connection.setRequestProperty("User-Agent", it) }
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            } catch (t: Throwable) {
                Logger.logError(t)
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
