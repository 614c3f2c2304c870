package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.net.URL
import java.util.concurrent.Executors

/** Loads an image from its address off the main thread and hands the bitmap (null on failure) back on it. */
class ui0 {
    interface b {
        fun a(bitmap: Bitmap?)
    }

    private val main = Handler(Looper.getMainLooper())

    fun a(url: String?, listener: b) {
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            main.post { listener.a(bitmap) }
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
    }
}
