package com.yandex.mobile.ads.impl

/** A request's outcome: a result with its caching entry, or an error. */
class uq1<T> private constructor(val result: T?, val cacheEntry: gh0.a_2?, val error: oi2?) {
    fun isSuccess(): Boolean = error == null

    companion object {
        @JvmStatic
        fun <T> a(result: T, cacheEntry: gh0.a_2?): uq1<T>? = uq1(result, cacheEntry, null)

        @JvmStatic
        fun <T> a(error: oi2): uq1<T>? = uq1(null, null, error)
    }
}
