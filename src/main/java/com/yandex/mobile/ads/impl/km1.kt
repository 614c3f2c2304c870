package com.yandex.mobile.ads.impl

/** An application protocol offered over TLS, under its ALPN name. */
enum class km1(private val protocol: String) {
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    override fun toString(): String = protocol
}
