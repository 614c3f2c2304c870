package io.bidmachine.rendering.utils

/** Something the creative can show and hide. */
interface VisibilityChanger {
    fun setVisibility(visible: Boolean)
}
