package io.bidmachine.rendering.internal

import android.view.View
import io.bidmachine.rendering.model.AdPhaseParams

/** An ad phase the animation handler animates as a whole: its view and its params. */
interface AnimatableItem {
    fun findView(): View?

    fun animationSpec(): AdPhaseParams
}
