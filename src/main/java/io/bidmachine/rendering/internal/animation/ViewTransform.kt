/*
 * Holds alpha and X/Y translation. The View constructor copies a view's current values.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View

data class ViewTransform(
    val alpha: Float,
    val translationX: Float,
    val translationY: Float
) {
    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)
}
