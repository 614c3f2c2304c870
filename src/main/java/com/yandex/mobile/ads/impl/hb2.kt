package com.yandex.mobile.ads.impl

/** An image asset of an ad: the address it loads from, if any. */
class hb2(private val url: String?) {
    fun a(): String? = url
}
