/*
 * Holds the inputs for one sampling pass and forwards them to ColorSampler.sampleRange without a
 * range argument. It returns the resulting accumulator, or null.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect

internal class DefaultMeanBackgroundJob(
    private val colorSampler: ColorSampler,
    private val samplingParams: ColorSampler.SamplingParams,
    private val rect: Rect,
    private val pixels: IntArray,
    private val hasAlpha: Boolean
) {

    fun calculate(): RgbAccumulator? = colorSampler.sampleRange(
        samplingParams,
        rect,
        pixels,
        hasAlpha
    )
}
