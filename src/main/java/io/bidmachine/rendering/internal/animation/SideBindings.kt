/*
 * Finds which side of a target an element is bound to, for each axis, by taking the first bind
 * that has a target side.
 */
package io.bidmachine.rendering.internal.animation

import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.rendering.model.SideType

internal object SideBindings {

    /**
     * Checked in the order left, right, then centerX. A left bind with a null targetSideType is
     * skipped in favour of right. The result is null when none is set.
     */
    @JvmStatic
    fun horizontalSide(position: ElementLayoutParams): SideType? = position.leftSideBindParams?.targetSideType
        ?: position.rightSideBindParams?.targetSideType
        ?: position.centerXSideBindParams?.targetSideType

    /**
     * Checked in the order top, bottom, then centerY, with the same fallback and null rules.
     */
    @JvmStatic
    fun verticalSide(position: ElementLayoutParams): SideType? = position.topSideBindParams?.targetSideType
        ?: position.bottomSideBindParams?.targetSideType
        ?: position.centerYSideBindParams?.targetSideType
}
