package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Color

/** Sums colours so that their mean can be taken. */
class RgbAccumulator {
    var count: Int = 0
        private set
    private var red = 0L
    private var green = 0L
    private var blue = 0L

    fun add(color: Int) {
        red += Color.red(color)
        green += Color.green(color)
        blue += Color.blue(color)
        count++
    }

    /** The opaque mean colour, or null when nothing was added. */
    fun mean(): Int? =
        if (count == 0) null else Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt())
}
