package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationEventType

/** The states a view takes for an animation event: at its start, and at its end. */
interface AnimationCallback {
    fun getInitialState(view: View, event: AnimationEventType): ViewTransform

    fun getTargetState(view: View, event: AnimationEventType): ViewTransform
}
