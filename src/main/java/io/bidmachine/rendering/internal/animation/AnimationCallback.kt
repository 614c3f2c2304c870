package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationEventType

/** The states a view takes for an animation event: at once, and at the end of the animation. */
internal interface AnimationCallback {
    fun getImmediateState(view: View, type: AnimationEventType): ViewTransform

    fun getAnimatedState(view: View, type: AnimationEventType): ViewTransform
}
