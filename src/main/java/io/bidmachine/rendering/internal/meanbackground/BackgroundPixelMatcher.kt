/*
 * Decides whether a pixel is foreground using one of three tests, chosen by which config values
 * are present and whether the image has alpha.
 */
package io.bidmachine.rendering.internal.meanbackground

import io.bidmachine.util.ColorUtils

/**
 * Background pixel identification logic encapsulated in a separate class
 */
internal class BackgroundPixelMatcher(
    private val config: MatchConfig
) {

    fun isForeground(color: Int, hasAlpha: Boolean): Boolean = with(config) {
        // Branch order matters: alpha is tested only when no background color is set; otherwise
        // color distance is tested. Brightness uses >= while the other two tests use a strict >.
        when {
            hasAlpha && backgroundColor == null -> ColorUtils.alphaNormalized(color) > alphaThreshold
            backgroundColor != null -> ColorUtils.dist(color, backgroundColor) > distanceThreshold
            else -> ColorUtils.brightness(color) >= brightnessThreshold
        }
    }

    data class MatchConfig(
        val backgroundColor: Int?,
        val alphaThreshold: Float,
        val distanceThreshold: Float,
        val brightnessThreshold: Float,
    )
}
