package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.AdEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.PositionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.SizeEvent

/** Where a laid-out element of the ad is: its window position and size in pixels, as the ad's button of a type. */
object LayoutPositionHelper {
    fun calculatePosition(coordinates: LayoutCoordinates, type: AdEvent.ButtonType): AdEvent {
        val position = coordinates.positionInWindow()
        return AdEvent(
            type,
            PositionEvent(position.x.toInt(), position.y.toInt()),
            SizeEvent(coordinates.size.width, coordinates.size.height),
        )
    }

    /** A position counts once the element is on screen with a size: not placed before the window's origin, not empty. */
    fun isValid(position: AdEvent): Boolean =
        position.position.x >= 0 && position.position.y >= 0 && position.size.width > 0 && position.size.height > 0
}
