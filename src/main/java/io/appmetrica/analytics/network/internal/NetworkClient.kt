package io.appmetrica.analytics.network.internal

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/** Makes HTTP calls with its time-outs and TLS socket factory. */
class NetworkClient private constructor(
    private val connectTimeout: Int,
    private val readTimeout: Int,
    private val sslSocketFactory: SSLSocketFactory?,
) {
    class Builder {
        private var connectTimeout = 0
        private var readTimeout = 0
        private var sslSocketFactory: SSLSocketFactory? = null

        fun withConnectTimeout(ms: Int): Builder = apply { connectTimeout = ms }
        fun withReadTimeout(ms: Int): Builder = apply { readTimeout = ms }
        fun withSslSocketFactory(factory: SSLSocketFactory?): Builder = apply { sslSocketFactory = factory }
        fun build(): NetworkClient = NetworkClient(connectTimeout, readTimeout, sslSocketFactory)
    }

    inner class Call(private val request: Request) {
        fun execute(): Response {
            var connection: HttpURLConnection? = null
            return try {
                connection = URL(request.url).openConnection() as HttpURLConnection
                if (connection is HttpsURLConnection && sslSocketFactory != null) connection.sslSocketFactory = sslSocketFactory
                connection.connectTimeout = connectTimeout
                connection.readTimeout = readTimeout
                connection.requestMethod = request.method
                request.headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
                if (request.method == "POST") {
                    connection.doOutput = true
                    connection.outputStream.use { it.write(request.body) }
                }
                val code = connection.responseCode
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                val data = stream?.use { input -> ByteArrayOutputStream().also { input.copyTo(it) }.toByteArray() } ?: ByteArray(0)
                Response(true, code, data, connection.headerFields.filterKeys { it != null }, null)
            } catch (t: Throwable) {
                Response(false, 0, ByteArray(0), emptyMap(), t)
            } finally {
                connection?.disconnect()
            }
        }
    }

    fun newCall(request: Request): Call = Call(request)
}
