package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.LayoutPositionHelper
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.AdEvent

/**
 * Helper function to notify position change if valid and different from current bounds.
 *
 * @param currentBounds Current bounds to compare with calculated position
 * @param onPositionChanged Callback to notify position change
 * @param coordinates Layout coordinates of the composable
 */
private fun notifyPositionChanged(
    currentBounds: AdEvent,
    onPositionChanged: (AdEvent) -> Unit,
    coordinates: LayoutCoordinates,
) {
    // The position is computed with the type of the current bounds.
    val position = LayoutPositionHelper.calculatePosition(coordinates, currentBounds.buttonType)
    // Skips invalid positions and ones equal to the current bounds, so the callback fires only on
    // real changes.
    if (LayoutPositionHelper.isValid(position) && position != currentBounds) {
        onPositionChanged(position)
    }
}

/**
 * Modifier that calls the [onPositionChanged] callback when the position of the composable changes.
 *
 * @param currentBounds The current bounds of the composable.
 * @param onPositionChanged The callback that is called when the position of the composable changes. It should take an [AdEvent] object as a parameter.
 * @return A [Modifier] that can be applied to a Compose element.
 */
fun Modifier.onPositionChanged(
    currentBounds: AdEvent,
    onPositionChanged: (AdEvent) -> Unit,
): Modifier {
    // This runs after each layout pass that places the node, and compares against the
    // currentBounds given when the modifier was built.
    return this.onGloballyPositioned { coordinates ->
        notifyPositionChanged(
            currentBounds = currentBounds,
            onPositionChanged = onPositionChanged,
            coordinates = coordinates
        )
    }
}
