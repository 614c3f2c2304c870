package com.unity3d.ads.core.log

import android.util.Log

/** The ads core's log. */
class Logger(private val tag: String = "UnityAds") {
    fun debug(message: String) {
        Log.d(tag, message)
    }
}
