/*
 * Flags a bitmap as broken when its brightness barely varies. Rows are read one at a time, each
 * pixel's luminance ratio and its square are summed, and the standard deviation built from those
 * sums is compared with params.threshold; at or below it means broken.
 */
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm

import android.graphics.Bitmap
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import kotlin.math.sqrt

class BrightnessVarianceAlgorithm(
    params: BrokenCreativeAlgorithmParams
) : BrokenCreativeAlgorithm(params) {

    override fun detect(bitmap: Bitmap): Boolean? {
        val stdDeviation = bitmap.stdDeviation()
        val result = stdDeviation <= params.threshold

        logResult(stdDeviation, result)

        return result
    }

    private fun Bitmap.stdDeviation(): Float {
        val widthRange = 0 until width
        val heightRange = 0 until height
        val pixelsCount = widthRange.count() * heightRange.count()
        val pixelsArray = IntArray(width)

        var stdSum = 0.0f
        var stdSqr = 0.0f
        for (y in heightRange) {
            getPixels(pixelsArray, 0, width, 0, y, width, 1)
            for (x in widthRange) {
                val pixelStd = luminanceRatio(pixelsArray[x])
                stdSum += pixelStd
                stdSqr += (pixelStd * pixelStd)
            }
        }

        val mean = stdSum / (pixelsCount.toFloat())
        val sqrMean = stdSqr / (pixelsCount.toFloat())
        // Variance is the mean of squares minus the squared mean. For example, ratios 0, 0, 1, 1
        // give a mean of 0.5, sqrMean 0.5, variance 0.25 and a deviation of 0.5.
        val variance = sqrMean - mean * mean

        // Float rounding can push the difference slightly below zero, and sqrt would then give
        // NaN.
        if (variance < 0.0f) return 0.0f

        return sqrt(variance)
    }

}
