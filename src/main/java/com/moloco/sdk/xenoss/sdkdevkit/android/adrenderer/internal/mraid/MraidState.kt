package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.OrientationMode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.OrientationState

/** The state of an MRAID creative that its renderer observes. */
sealed class MraidState {
    data class MraidStateValue(val visible: Boolean, val placement: MraidPlacement) : MraidState()

    /** The orientation a creative's state asks for: an inline placement asks for none in particular. */
    internal object MraidStateMapper {
        fun toOrientationState(state: MraidStateValue): OrientationState = when (state.placement) {
            MraidPlacement.MRAID_SDK_PLACEMENT_INLINE -> OrientationState(OrientationMode.NONE)
        }
    }
}
