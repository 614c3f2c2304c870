package io.bidmachine.util

/** Linear interpolation: t = 0 gives a, t = 1 gives b; t is not clamped. */
object MathUtils {

    fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

    fun lerp(a: Int, b: Int, t: Float): Float = a + (b - a) * t
}
