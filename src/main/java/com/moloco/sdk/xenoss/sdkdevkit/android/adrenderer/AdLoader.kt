package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderErrorCodes
import kotlinx.coroutines.flow.StateFlow

/** Loads an ad's creative within a time budget; its listener hears how the load ended. */
internal interface AdLoader {
    val isLoaded: StateFlow<Boolean>

    fun load(timeoutMs: Long, listener: Listener?)

    interface Listener {
        fun onSuccess()

        fun onError(error: RenderError)

        fun onErrorCode(code: RenderErrorCodes)
    }
}
