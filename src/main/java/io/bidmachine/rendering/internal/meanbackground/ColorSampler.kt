package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Finds where a picture's content lies, telling content from background with the matcher: pixels
 * are read every stride pixels, the stride growing for pictures larger than the strategy's
 * threshold so that about `step` pixels a side are read.
 */
class ColorSampler internal constructor(
    private val context: CoroutineContext,
    private val strategy: Strategy,
    private val matcher: BackgroundPixelMatcher,
    private val reader: PixelReader
) {

    data class Strategy(val step: Int, val threshold: PreloadRecord.Threshold)

    /** Reads every stride-th pixel of every stride-th row. */
    data class SamplingParams(val stride: Int)

    fun samplingParams(width: Int, height: Int): SamplingParams {
        val side = maxOf(width, height)
        val stride = if (side > strategy.threshold.size) side / strategy.step.coerceAtLeast(1) else 1
        return SamplingParams(stride.coerceAtLeast(1))
    }

    /** The bounds of the bitmap's content, or null when it holds only background. */
    suspend fun findBounds(bitmap: Bitmap): Rect? = withContext(context) {
        val whole = Rect(0, 0, bitmap.width, bitmap.height)
        if (whole.isEmpty) return@withContext null
        val pixels = reader.readPixels(bitmap, whole)
        val stride = samplingParams(bitmap.width, bitmap.height).stride
        val hasAlpha = bitmap.hasAlpha()
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = -1
        var bottom = -1
        for (y in 0 until bitmap.height step stride) {
            for (x in 0 until bitmap.width step stride) {
                if (matcher.isForeground(pixels[y * bitmap.width + x], hasAlpha)) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) null else Rect(left, top, minOf(right + stride, bitmap.width), minOf(bottom + stride, bitmap.height))
    }

    /**
     * Sums the content pixels of the rect's pixels (row-major, as the reader gives them) in the
     * given rows (inclusive, relative to the rect; all rows when null); null when none is content.
     */
    fun sampleRange(
        params: SamplingParams,
        rect: Rect,
        pixels: IntArray,
        hasAlpha: Boolean,
        rows: IntRange? = null
    ): RgbAccumulator? {
        val width = rect.width()
        val height = rect.height()
        if (width <= 0 || height <= 0) return null
        val first = (rows?.first ?: 0).coerceAtLeast(0)
        val last = (rows?.last ?: (height - 1)).coerceAtMost(height - 1)
        val accumulator = RgbAccumulator()
        for (y in first..last step params.stride) {
            for (x in 0 until width step params.stride) {
                val color = pixels[y * width + x]
                if (matcher.isForeground(color, hasAlpha)) accumulator.add(color)
            }
        }
        return accumulator.takeIf { it.count > 0 }
    }
}
