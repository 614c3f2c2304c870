package io.bidmachine.util

import android.graphics.Bitmap
import android.graphics.Rect

object BitmapUtils {

    /** The part of the rect that lies within the bitmap, or null when none does. */
    fun clampRect(bitmap: Bitmap, rect: Rect): Rect? {
        val clamped = Rect(rect)
        return if (clamped.intersect(0, 0, bitmap.width, bitmap.height) && !clamped.isEmpty) clamped else null
    }
}
