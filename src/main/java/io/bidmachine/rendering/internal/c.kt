package io.bidmachine.rendering.internal

import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.utils.VisibilityChanger

/** An element of a phase that has a view (an ad or a control): the phase controller h shows, hides and releases it. */
interface c : AnimatableView, VisibilityChanger {
    /** The element's params. */
    fun h(): AdElementParams

    /** Releases the element. */
    fun a()

    /** Shows the element's view (as its appear animation starts). */
    fun d()

    /** Pauses the element. */
    fun e()

    /** Hides the element's view (when its disappear animation ends). */
    fun f()
}
