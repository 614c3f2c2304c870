/*
 * Produces the start and end transforms used to animate a whole ad phase view in and out, driven
 * by the per-event animation params of the phase. For Appear, the start state comes from the
 * configured style and direction and the end state is fully opaque with zero translation. For
 * Disappear, the start state is the view's current state and the end state comes from the style
 * with the direction inverted. Only the Appear start and Disappear end depend on params.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View

import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationStyleType

class AdPhaseAnimation(
    private val adPhaseParams: AdPhaseParams,
) : AnimationCallback {

    /**
     * Offsets the view by its full measured size along the axis of the direction, keeping alpha
     * and the other axis as they are; a width of 300 with Left gives an X offset of 300.
     */
    private fun computeDirectionalState(
        view: View,
        direction: AnimationDirectionType,
    ): ViewTransform {
        val width = view.measuredWidth.toFloat()
        val height = view.measuredHeight.toFloat()
        val offsetX = when (direction) {
            AnimationDirectionType.Left -> width
            AnimationDirectionType.Right -> -width
            else -> view.translationX
        }
        val offsetY = when (direction) {
            AnimationDirectionType.Top -> height
            AnimationDirectionType.Bottom -> -height
            else -> view.translationY
        }
        return ViewTransform(
            view.alpha,
            offsetX,
            offsetY,
        )
    }

    private fun computeStyledState(
        view: View,
        style: AnimationStyleType?,
        direction: AnimationDirectionType?,
    ): ViewTransform = when (style) {
        AnimationStyleType.Fade -> ViewTransform(
            0f,
            view.translationX,
            view.translationY,
        )

        // A Slide with no direction falls back to the view's current state, so nothing moves.
        AnimationStyleType.Slide -> direction?.let { computeDirectionalState(view, it) } ?: ViewTransform(view)
        else -> ViewTransform(view)
    }

    override fun getTargetState(
        view: View,
        event: AnimationEventType,
    ): ViewTransform = when (event) {
        // Appear always ends at the phase's resting position, whatever style was used to start it.
        AnimationEventType.Appear -> ViewTransform(1f, 0f, 0f)
        AnimationEventType.Disappear -> {
            val animationParams = adPhaseParams.animationParams[event]
            computeStyledState(
                view = view,
                style = animationParams?.style,
                direction = animationParams?.directionOrDefault?.inverted(),
            )
        }
    }

    override fun getInitialState(
        view: View,
        event: AnimationEventType,
    ): ViewTransform = when (event) {
        AnimationEventType.Appear -> {
            val animationParams = adPhaseParams.animationParams[event]
            computeStyledState(
                view = view,
                style = animationParams?.style,
                direction = animationParams?.directionOrDefault,
            )
        }

        // Disappear starts from wherever the view currently is, so an interrupted appear does not
        // jump.
        AnimationEventType.Disappear -> ViewTransform(view)
    }
}
