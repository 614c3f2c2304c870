package com.yandex.mobile.ads.impl

import android.util.Log

/** The SDK's network log. */
object ep0 {
    @JvmStatic
    fun c() {
        Log.d("YandexAds", "request failed")
    }
}
