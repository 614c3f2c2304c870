package com.yandex.mobile.ads.impl

/** Parses a network answer, or yields null when it can't. */
fun interface fq1<T> {
    fun a(pc: pc1): T?
}
