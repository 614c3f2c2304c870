package com.yandex.mobile.ads.impl

/** A network answer: status code, body and headers. */
class pc1(val a: Int, val b: ByteArray?, val c: Map<String, String> = emptyMap())
