package io.appmetrica.analytics.network.internal

/** An HTTP request: address, method, headers and body. */
class Request private constructor(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    class Builder(private val url: String) {
        private var method = "GET"
        private val headers = LinkedHashMap<String, String>()
        private var body = ByteArray(0)

        fun addHeader(name: String, value: String?): Builder = apply { if (value != null) headers[name] = value }

        fun post(data: ByteArray): Builder = apply {
            method = "POST"
            body = data
        }

        fun build(): Request = Request(url, method, headers, body)
    }
}
