package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Builds the dot indicator of a multi-banner: one dot a page, the current one filled. */
class n30 {
    fun a(context: Context, position: Int, count: Int): Drawable =
        Dots(context.resources.displayMetrics.density, position, count)

    private class Dots(density: Float, private val position: Int, private val count: Int) : Drawable() {
        private val radius = 3 * density
        private val gap = 6 * density
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun getIntrinsicWidth(): Int = (count * 2 * radius + (count - 1).coerceAtLeast(0) * gap).toInt()

        override fun getIntrinsicHeight(): Int = (2 * radius).toInt()

        override fun draw(canvas: Canvas) {
            for (i in 0 until count) {
                paint.color = if (i == position) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt()
                canvas.drawCircle(radius + i * (2 * radius + gap), radius, radius, paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
