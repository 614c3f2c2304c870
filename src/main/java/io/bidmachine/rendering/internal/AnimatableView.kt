package io.bidmachine.rendering.internal

import android.view.View
import io.bidmachine.rendering.model.AdElementParams

/** An ad element the animation handler animates: its view, its params and when it is laid out. */
interface AnimatableView {
    /** The element's view, or null when it has none (yet). */
    fun findView(): View?

    /** Whether the view must be laid out before it is put in a state or animated. */
    fun isLayoutSyncRequired(): Boolean

    fun animationSpec(): AdElementParams

    /** Renders the element. */
    fun perform()
}
