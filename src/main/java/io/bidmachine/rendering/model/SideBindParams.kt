package io.bidmachine.rendering.model

/** Binds one side of an element to a side of its target. */
data class SideBindParams(val targetSideType: SideType)
