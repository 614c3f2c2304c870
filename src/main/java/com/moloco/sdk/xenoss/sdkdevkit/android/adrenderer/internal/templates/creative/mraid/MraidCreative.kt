package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidPlacement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import kotlinx.coroutines.flow.StateFlow

/** An MRAID creative in its WebView, as its renderer drives it. */
internal interface MraidCreative {
    val stateFlow: StateFlow<MraidState.MraidStateValue>

    fun attachJsInterface()

    fun remove()

    /** Removes the creative for good, when its ad is destroyed. */
    fun destroy() = remove()

    fun updateState(visible: Boolean, placement: MraidPlacement)

    fun resetViewState()

    fun onExpand()

    fun onReady()

    /** A command the creative's script sent, as its MRAID URL. */
    fun onJsMessage(url: String)
}
