/*
 * Copies the pixels inside rect into a new row-major array with a stride of rect's width. The rect
 * must lie within the bitmap, or getPixels throws.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect

class BitmapPixelReader : PixelReader {

    override fun readPixels(bitmap: Bitmap, rect: Rect): IntArray {
        val pixels = IntArray(rect.width() * rect.height())
        bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height())
        return pixels
    }
}
