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

    /** Alpha as 0..1. */
    fun alphaNormalized(color: Int): Float = Color.alpha(color) / 255f

    /** RGB distance as 0..1 (0: same colour, 1: black against white). */
    fun dist(a: Int, b: Int): Float {
        val dr = (Color.red(a) - Color.red(b)) / 255f
        val dg = (Color.green(a) - Color.green(b)) / 255f
        val db = (Color.blue(a) - Color.blue(b)) / 255f
        return kotlin.math.sqrt((dr * dr + dg * dg + db * db) / 3f)
    }

    /** Perceived brightness as 0..1. */
    fun brightness(color: Int): Float =
        (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f

    /**
     * Mean colour of every step-th pixel; opaque unless alpha is averaged too. An empty array gives
     * transparent black.
     */
    fun avg(pixels: IntArray, withAlpha: Boolean, step: Int): Int {
        val stride = step.coerceAtLeast(1)
        var a = 0L; var r = 0L; var g = 0L; var b = 0L; var n = 0
        var i = 0
        while (i < pixels.size) {
            val p = pixels[i]
            a += Color.alpha(p); r += Color.red(p); g += Color.green(p); b += Color.blue(p); n++
            i += stride
        }
        if (n == 0) return Color.TRANSPARENT
        return Color.argb(if (withAlpha) (a / n).toInt() else 255, (r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
