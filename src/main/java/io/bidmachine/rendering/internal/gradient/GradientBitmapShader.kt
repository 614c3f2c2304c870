/*
 * Builds a clamped bitmap shader whose pixels form a four-corner gradient, computed on the CPU by
 * bilinear interpolation. The companion sizes a bitmap to the rect and fills it with pixels from
 * computeBlerpPixels. If any step throws, it falls back to a 1x1 bitmap. colors must hold at least
 * four entries, which go to ColorUtils.blerp in index order.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.RectF
import android.graphics.Shader
import io.bidmachine.util.ColorUtils

internal class GradientBitmapShader(
    rect: RectF,
    colors: IntArray,
    config: Bitmap.Config
) : BitmapShader(
    createBitmap(rect, colors, config),
    Shader.TileMode.CLAMP,
    Shader.TileMode.CLAMP
) {

    private companion object {

        private fun createBitmap(
            rect: RectF,
            colors: IntArray,
            config: Bitmap.Config
        ): Bitmap {

            // The return inside runCatching leaves createBitmap directly on success. The run
            // fallback is reached only when something threw, such as a zero-sized bitmap or fewer
            // than four colors.
            return runCatching {
                // toInt truncates, so a width of 10.7 gives 10, while 0.5 gives 0 and sends
                // control to the 1x1 fallback.
                val bitmapWidth = rect.width().toInt()
                val bitmapHeight = rect.height().toInt()

                return Bitmap.createBitmap(bitmapWidth, bitmapHeight, config)
                    .apply {
                        // Passes whether the chosen config keeps alpha, so blerp can treat the
                        // alpha channel accordingly.
                        val pixels = computeBlerpPixels(rect, colors, hasAlpha())

                        setPixels(
                            pixels,
                            0,
                            bitmapWidth,
                            0,
                            0,
                            bitmapWidth,
                            bitmapHeight
                        )
                    }
            }.getOrNull() ?: run {
                // Non-zero sized bitmap should be requested for Bitmap, otherwise exception raised
                Bitmap.createBitmap(1, 1, config)
            }
        }

        /**
         * Create bitmap by using bilinear interpolation (use only corner points as bounds here)
         */
        private fun computeBlerpPixels(
            rect: RectF,
            colors: IntArray,
            isAlphaSupported: Boolean
        ): IntArray {
            val width = rect.width().toInt()
            val height = rect.height().toInt()

            // Holds one ARGB int per pixel in row-major order, matching the stride bitmapWidth
            // given to setPixels.
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                // Protection from 0 division
                val ty = when (height) {
                    // With height 1, y / (height - 1f) would be 0/0f, which is NaN.
                    1 -> 0f
                    else -> y / (height - 1f)
                }
                // t runs from 0 to 1 inclusive, so the last row and column reach the far corners
                // exactly; with width 5, x = 4 gives 4 / 4f = 1.
                for (x in 0 until width) {
                    val tx = when (width) {
                        1 -> 0f
                        else -> x / (width - 1f)
                    }

                    val color = ColorUtils.blerp(
                        colors[0],
                        colors[1],
                        colors[2],
                        colors[3],
                        tx,
                        ty,
                        isAlphaSupported
                    )

                    pixels[y * width + x] = color
                }
            }

            return pixels
        }
    }
}
