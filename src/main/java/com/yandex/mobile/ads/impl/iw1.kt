package com.yandex.mobile.ads.impl

import android.content.Context

/** The SDK's settings: d0, whether requests run in debug mode. */
class iw1(private val debug: Boolean) {
    fun d0(): Boolean = debug

    /** Holds the settings last received, one holder per process. */
    class a_2 private constructor() {
        @Volatile
        private var settings: iw1? = null

        fun a(context: Context): iw1? = settings

        fun a(context: Context, value: iw1) {
            settings = value
        }

        companion object {
            private val instance = a_2()

            @JvmStatic
            fun a(): a_2 = instance
        }
    }
}
