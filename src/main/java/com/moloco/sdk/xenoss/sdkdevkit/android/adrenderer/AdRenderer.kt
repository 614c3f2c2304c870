package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import kotlinx.coroutines.flow.StateFlow

/** An ad's renderer: it loads the ad (an [AdLoader]), tells when it is ready, shows it with [T] and is released. */
internal interface AdRenderer<T> : AdLoader {
    val isReady: StateFlow<Boolean>

    fun show(params: T)

    fun destroy()
}

/** How an ad is shown: the listener of a failure while it shows. */
internal fun interface AdShowParams {
    fun onError(error: RenderError)
}
