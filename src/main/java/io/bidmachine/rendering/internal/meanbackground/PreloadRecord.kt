package io.bidmachine.rendering.internal.meanbackground

/** Size limits of the colour sampling. */
object PreloadRecord {

    /** The side, in pixels, from which a picture counts as large. */
    data class Threshold(val size: Int)
}
