package io.bidmachine.rendering.model

/** Where an element sits: which target side each of its sides binds to, if any. */
data class ElementLayoutParams(
    val leftSideBindParams: SideBindParams? = null,
    val rightSideBindParams: SideBindParams? = null,
    val centerXSideBindParams: SideBindParams? = null,
    val topSideBindParams: SideBindParams? = null,
    val bottomSideBindParams: SideBindParams? = null,
    val centerYSideBindParams: SideBindParams? = null,
)
