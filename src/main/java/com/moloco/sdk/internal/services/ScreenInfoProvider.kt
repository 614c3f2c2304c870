package com.moloco.sdk.internal.services

import android.content.Context

/** Reads the screen from the context's current display metrics. */
internal class ScreenInfoProvider(private val context: Context) : AdSizeProvider {
    override fun device(): Device {
        val metrics = context.resources.displayMetrics
        return Device(metrics.widthPixels, metrics.heightPixels, metrics.density)
    }
}
