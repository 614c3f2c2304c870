package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** The state of an MRAID creative that its renderer observes. */
sealed class MraidState {
    data class MraidStateValue(val visible: Boolean, val placement: MraidPlacement) : MraidState()
}
