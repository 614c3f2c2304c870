/*
 * Flags a bitmap as broken when one exact ARGB color covers at least params.threshold of its
 * pixels. Above 0.5 that color must be a strict majority, so a two-pass majority vote finds it
 * without a map. Otherwise every color is counted in a map and the highest frequency is used.
 */
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm

import android.graphics.Bitmap
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams

class ColorHistogramAlgorithm(
    params: BrokenCreativeAlgorithmParams
) : BrokenCreativeAlgorithm(params) {

    override fun detect(bitmap: Bitmap): Boolean? {
        val threshold = params.threshold
        // Only a share above one half is certain to survive the vote, so lower thresholds need the
        // full count.
        val ratio = if (threshold > 0.5f) {
            bitmap.dominantColorRatio(threshold)
        } else {
            bitmap.maxColorFrequency()
        }
        val result = ratio >= threshold

        logResult(ratio, result)

        return result
    }

    private fun Bitmap.dominantColorRatio(threshold: Float): Float {
        val widthRange = 0 until width
        val heightRange = 0 until height
        val pixelsCount = widthRange.count() * heightRange.count()
        val pixelsArray = IntArray(width)

        // Boyer-Moore voting algorithm
        var candidateColor = 0
        var count = 0

        for (y in heightRange) {
            getPixels(pixelsArray, 0, width, 0, y, width, 1)
            for (x in widthRange) {
                val color = pixelsArray[x]
                // When the count reaches zero, the old candidate is dropped. A color filling more
                // than half of the pixels always ends as the candidate.
                if (count == 0) {
                    candidateColor = color
                    count = 1
                } else {
                    if (color == candidateColor) {
                        count++
                    } else {
                        count--
                    }
                }
            }
        }

        // If count can't reach threshold, image is below threshold
        if (count < (2 * threshold - 1) * pixelsCount) return 0.0f

        // The vote only names a candidate, so this pass counts its real occurrences. The check
        // above holds because a color with share f ends the vote with a count of at least (2f − 1)
        // × pixels. For example, at threshold 0.8 with 100 pixels the count needs to be 60.
        var occurrences = 0
        for (y in heightRange) {
            getPixels(pixelsArray, 0, width, 0, y, width, 1)
            for (x in widthRange) {
                if (pixelsArray[x] == candidateColor) occurrences++
            }
        }

        return occurrences / pixelsCount.toFloat()
    }

    private fun Bitmap.maxColorFrequency(): Float {
        val widthRange = 0 until width
        val heightRange = 0 until height
        val pixelsCount = widthRange.count() * heightRange.count()
        val pixelsArray = IntArray(width)
        val colors = mutableMapOf<Int, Int>()

        for (y in heightRange) {
            getPixels(pixelsArray, 0, width, 0, y, width, 1)
            for (x in widthRange) {
                val color = pixelsArray[x]
                colors[color] = (colors[color] ?: 0) + 1
            }
        }

        val maxFrequency = colors.values.maxOrNull() ?: 0

        return maxFrequency / pixelsCount.toFloat()
    }

}
