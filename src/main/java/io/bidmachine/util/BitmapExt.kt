package io.bidmachine.util

import android.graphics.Bitmap

/** The bitmap scaled down by the factor (0 < factor < 1), or itself when it can't or needn't be. */
fun Bitmap.createDownscaledBitmapSafely(factor: Double): Bitmap {
    if (factor <= 0.0 || factor >= 1.0) return this
    return try {
        val w = (width * factor).toInt().coerceAtLeast(1)
        val h = (height * factor).toInt().coerceAtLeast(1)
        Bitmap.createScaledBitmap(this, w, h, true)
    } catch (t: Throwable) {
        this
    }
}

fun Bitmap.recycleSafely() {
    try {
        if (!isRecycled) recycle()
    } catch (ignore: Throwable) {
    }
}
