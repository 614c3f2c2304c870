package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect

/** Reads a rect's pixels out of a bitmap. */
interface PixelReader {
    fun readPixels(bitmap: Bitmap, rect: Rect): IntArray
}
