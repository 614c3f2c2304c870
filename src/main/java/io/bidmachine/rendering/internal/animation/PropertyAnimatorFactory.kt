/*
 * Turns the per-event AnimationParams into a configured ViewPropertyAnimator aimed at a given end
 * state. ElementAnimator reads a null result as "no animation for this event" and then applies the
 * end state at once.
 */
package io.bidmachine.rendering.internal.animation

import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationFunctionType
import io.bidmachine.rendering.model.AnimationParams

internal class PropertyAnimatorFactory(
    private val animationParams: Map<AnimationEventType, AnimationParams>
) {

    /**
     * Event types missing from the map return null. Otherwise the view's own animator is given the
     * target alpha, the X and Y translation, the duration from the params and an interpolator. The
     * caller attaches the end action and starts it.
     */
    fun createAnimator(view: View, type: AnimationEventType, endState: ViewTransform): ViewPropertyAnimator? {
        return animationParams[type]?.let { params ->
            val animator = view
                .animate()
                .alpha(endState.alpha)
                .translationX(endState.translationX)
                .translationY(endState.translationY)
                .setDuration(params.duration)
                // no-op start action
                .withStartAction { }
            animator.setInterpolator(interpolatorFor(params.function))
            animator
        }
    }

    /**
     * EaseIn accelerates, EaseOut decelerates and EaseInOut does both. A null or any other
     * function type falls back to linear timing.
     */
    private fun interpolatorFor(type: AnimationFunctionType?): TimeInterpolator {
        return when (type) {
            AnimationFunctionType.EaseIn -> AccelerateInterpolator()
            AnimationFunctionType.EaseOut -> DecelerateInterpolator()
            AnimationFunctionType.EaseInOut -> AccelerateDecelerateInterpolator()
            else -> LinearInterpolator()
        }
    }


}
