package com.yandex.mobile.ads.impl

/** Headers the SDK sends, under their names. */
enum class fh0(private val header: String) {
    U("X-Debug-Mode");

    fun a(): String = header
}
