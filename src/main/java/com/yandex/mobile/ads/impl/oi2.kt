package com.yandex.mobile.ads.impl

/** A request's failure. */
open class oi2(message: String?) : Exception(message)
