/*
 * Computes one averaged color for a rectangle of a bitmap. The rect is clamped to the bitmap and
 * its pixels are read. The pixels go to ColorUtils.avg with a radius derived from the rect's area,
 * or the default color is returned if no valid rect remains. AverageParams holds the bounds and
 * computes the radius through a pluggable InterpolationStrategy, of which LerpInterpolator is the
 * one given.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect
import io.bidmachine.util.BitmapUtils
import io.bidmachine.util.ColorUtils
import io.bidmachine.util.MathUtils
import kotlin.math.roundToInt

class MeanColorCalculator(
    private val params: AverageParams,
    private val sampler: BitmapPixelReader
) {

    fun calculateAverage(source: Bitmap, rect: Rect): Int {
        // A rect that cannot be clamped to the bitmap yields defaultColor without reading any
        // pixels.
        val validRect = BitmapUtils.clampRect(source, rect) ?: return params.defaultColor
        val pixels = sampler.readPixels(source, validRect)
        // The radius comes from the clamped rect, so only the part inside the bitmap counts toward
        // the area.
        val syncRadius = params.calculateForRect(validRect)
        // hasAlpha tells the averaging whether the alpha channel of the pixels carries
        // information.
        return ColorUtils.avg(
            pixels,
            source.hasAlpha(),
            syncRadius
        )
    }

    data class AverageParams(
        val defaultColor: Int,
        val lowerBound: Int,
        val upperBound: Int,
        val steps: Int,
        private val strategy: InterpolationStrategy
    ) {
        fun calculateForRect(region: Rect): Int = strategy.interpolate(
            region.width(),
            region.height(),
            lowerBound,
            upperBound,
            steps
        )

        fun interface InterpolationStrategy {
            fun interpolate(
                width: Int,
                height: Int,
                lowerBound: Int,
                upperBound: Int,
                steps: Int
            ): Int

            object LerpInterpolator : InterpolationStrategy {
                override fun interpolate(
                    width: Int,
                    height: Int,
                    lowerBound: Int,
                    upperBound: Int,
                    steps: Int
                ): Int {
                    // With the controller's values (lowerBound 512, upperBound 1, steps 8), a 256
                    // by 256 rect gives an area of 65536 and a factor of 65536 / 262144 = 0.25.
                    // MathUtils.lerp applies that factor between 1 and 8, and the result is
                    // rounded.
                    val area = width * height
                    // A lowerBound of 0 makes the divisor zero, so the float factor becomes
                    // Infinity or NaN.
                    val areaFactor = area.toFloat() / (lowerBound * lowerBound)
                    return MathUtils.lerp(upperBound, steps, areaFactor).roundToInt()
                }
            }
        }
    }
}
