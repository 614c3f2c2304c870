/*
 * Like the default job, but it restricts ColorSampler.sampleRange to a range built from the first
 * two numbers of range.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect

internal class RangeMeanBackgroundJob(
    private val colorSampler: ColorSampler,
    private val samplingParams: ColorSampler.SamplingParams,
    private val rect: Rect,
    private val pixels: IntArray,
    private val hasAlpha: Boolean,
    private val range: List<Number>
) {

    /**
     * Both bounds are truncated to Int, so [2.9, 7.1] becomes 2..7. range needs at least two
     * elements, and any extra ones are ignored.
     */
    fun calculate(): RgbAccumulator? = colorSampler.sampleRange(
        samplingParams,
        rect,
        pixels,
        hasAlpha,
        range[0].toInt()..range[1].toInt()
    )
}
