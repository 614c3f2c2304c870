package io.bidmachine.util

import android.graphics.Color

object Utils {
    @JvmStatic
    fun redToRatio(pixel: Int): Float = Color.red(pixel) / 255f

    @JvmStatic
    fun greenToRatio(pixel: Int): Float = Color.green(pixel) / 255f

    @JvmStatic
    fun blueToRatio(pixel: Int): Float = Color.blue(pixel) / 255f
}
