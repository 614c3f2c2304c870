package io.bidmachine.util

import android.graphics.Color

object ColorUtils {
    private fun lerp(a: Int, b: Int, t: Float): Float = a + (b - a) * t

    /**
     * Bilinear blend of four corner colours (top-left, top-right, bottom-left, bottom-right) at (tx, ty) in 0..1;
     * the result is opaque unless alpha is blended too.
     */
    @JvmStatic
    fun blerp(c00: Int, c10: Int, c01: Int, c11: Int, tx: Float, ty: Float, withAlpha: Boolean): Int {
        fun channel(get: (Int) -> Int): Int {
            val top = lerp(get(c00), get(c10), tx)
            val bottom = lerp(get(c01), get(c11), tx)
            return (top + (bottom - top) * ty).toInt().coerceIn(0, 255)
        }
        val a = if (withAlpha) channel(Color::alpha) else 255
        return Color.argb(a, channel(Color::red), channel(Color::green), channel(Color::blue))
    }
}
