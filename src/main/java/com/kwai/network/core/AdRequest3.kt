package com.kwai.network.core

/** A click's link to open: the primary URL first, then the fallback one. */
class AdRequest3(url: String?, requestBody: String?) {
    @JvmField
    val primaryUrl: String? = url

    @JvmField
    val fallbackUrl: String? = requestBody

    @JvmField
    var callback: AdRequestCallback? = null
}
