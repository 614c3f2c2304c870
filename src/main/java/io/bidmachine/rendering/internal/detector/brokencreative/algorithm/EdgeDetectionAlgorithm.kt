/*
 * Flags a bitmap as broken when few interior pixels lie on an edge. For each interior pixel,
 * colorDistance compares its luma with its upper and lower neighbours and, when those stay quiet,
 * with its left and right neighbours. Distances shared by adjacent pixels are reused, and a bitmap
 * under 3×3 yields null.
 */
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm

import android.graphics.Bitmap
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.util.Utils
import kotlin.math.sqrt

class EdgeDetectionAlgorithm(
    params: BrokenCreativeAlgorithmParams
) : BrokenCreativeAlgorithm(params) {

    override fun detect(bitmap: Bitmap): Boolean? {
        val edgeRatio = bitmap.edgePixelRatio(params.threshold)
        val result = edgeRatio?.let { it <= params.threshold }

        logResult(edgeRatio, result)

        return result
    }

    private fun colorDistance(firstColor: Int, secondColor: Int): Float {
        val rDiff = Utils.redToRatio(firstColor) - Utils.redToRatio(secondColor)
        val gDiff = Utils.greenToRatio(firstColor) - Utils.greenToRatio(secondColor)
        val bDiff = Utils.blueToRatio(firstColor) - Utils.blueToRatio(secondColor)
        return sqrt(rDiff * rDiff + gDiff * gDiff + bDiff * bDiff)
    }

    private fun Bitmap.edgePixelRatio(threshold: Float): Float? {
        val widthRange = 1 until width - 1
        val heightRange = 1 until height - 1
        val pixelsCount = widthRange.count() * heightRange.count()
        // With no interior pixels, detect returns null instead of a verdict.
        if (pixelsCount <= 0) return null

        val pixelsArray = IntArray(width)
        // Distance to the lower neighbour of each column, reused as the upper distance on the next row
        val colorCache = FloatArray(width)
        val realThreshold = threshold * pixelsCount

        var edgeCounter = 0

        for (y in heightRange) {
            getPixels(pixelsArray, 0, width, 0, y, width, 1)
            var sideDiff: Float? = null
            for (x in widthRange) {
                val currentColor = luma(pixelsArray[x])
                val upperColor = pixelLuma(x, y - 1)
                val lowerColor = pixelLuma(x, y + 1)

                // The upper distance on row y equals the lower distance stored for the same column
                // on row y − 1. Only the first interior row has to measure it.
                val upperDiff = if (y == 1) colorDistance(currentColor, upperColor) else colorCache[x]
                colorCache[x] = colorDistance(currentColor, lowerColor)
                val lowerDiff = colorCache[x]

                // A vertical edge skips the side check, so sideDiff is cleared and the next pixel
                // measures its own left distance.
                if (upperDiff + lowerDiff > 0.2) {
                    edgeCounter++
                    sideDiff = null
                } else {
                    val leftColor = pixelLuma(x - 1, y)
                    val rightColor = pixelLuma(x + 1, y)

                    // The previous pixel's right distance is reused as this pixel's left distance.
                    val leftDiff = sideDiff ?: colorDistance(currentColor, leftColor)
                    sideDiff = colorDistance(currentColor, rightColor)
                    val rightDiff = sideDiff

                    if (leftDiff + rightDiff > 0.2) {
                        edgeCounter++
                    }
                }

                // Stops once edges exceed threshold × interior pixels. A 10×10 bitmap has 64
                // interior pixels, so at threshold 0.1 the seventh edge returns 1.0 and detect
                // reports false.
                if (edgeCounter > realThreshold) {
                    return 1.0f
                }
            }
        }

        return edgeCounter / pixelsCount.toFloat()
    }

}
