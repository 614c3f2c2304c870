/*
 * Base for the broken-creative detectors. Each subclass implements detect and compares its own
 * measure with params.threshold, while this class supplies the pixel brightness helpers and the
 * log line. detectSafely wraps detect so that a thrown failure turns into null.
 */
package io.bidmachine.rendering.internal.detector.brokencreative.algorithm

import android.graphics.Bitmap
import android.graphics.Color
import com.StringDecoder
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.util.Utils

abstract class BrokenCreativeAlgorithm(val params: BrokenCreativeAlgorithmParams) {

    abstract fun detect(bitmap: Bitmap): Boolean?

    fun luminanceRatio(pixel: Int): Float {
        val r = 0.299f * Utils.redToRatio(pixel)
        val g = 0.587f * Utils.greenToRatio(pixel)
        val b = 0.114f * Utils.blueToRatio(pixel)
        return r + g + b
    }

    /**
     * Gives an integer luma in 0..255 from 0..255 channels, truncated. Pure red gives 0.299 × 255
     * = 76.245, so 76.
     */
    fun luma(pixel: Int): Int {
        val r = 0.299f * Color.red(pixel)
        val g = 0.587f * Color.green(pixel)
        val b = 0.114f * Color.blue(pixel)
        return (r + g + b).toInt()
    }

    fun Bitmap.pixelLuma(x: Int, y: Int): Int {
        return luma(getPixel(x, y))
    }

    fun logResult(value: Float?, result: Boolean?) {
        if (!Logger.enabled) return
        Logger.d(
            StringDecoder.decode(18904),
            "${params.type.name}${StringDecoder.decode(46161)}$value${StringDecoder.decode(46162)}$result)"
        )
    }

    /**
     * Any exception from detect becomes null, which is the same value detect returns when it
     * cannot decide.
     */
    fun detectSafely(bitmap: Bitmap): Boolean? = runCatching { detect(bitmap) }.getOrNull()

}
