/*
 * Loads ad markup into a template web view on a coroutine, reports the outcome to an optional
 * listener and keeps the latest result in a state flow that callers can observe.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

import com.StringDecoder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class WebViewAdLoader(
    private val adId: String,
    private val scope: CoroutineScope,
    val renderer: TemplateWebView,
) : AdLoader {

    /**
     * Starts false and is written only by the load coroutine, so it stays false until a load
     * succeeds and goes back to false after a failed one.
     */
    private val loadedState = MutableStateFlow(false)
    override val isLoaded: StateFlow<Boolean> = loadedState

    override fun load(timeoutMs: Long, listener: AdLoader.Listener?) {
        // Returns at once while the load runs in the given scope; if that scope is cancelled
        // first, neither listener callback fires.
        scope.launch {
            when (val result = renderer.loadMarkup(adId, timeoutMs)) {
                is ApiEnvelope.Success -> {
                    MolocoLogger.info(StringDecoder.decode(16105), StringDecoder.decode(16106))
                    // Set before notifying, so a listener that reads isLoaded inside onSuccess
                    // sees true.
                    loadedState.value = true
                    listener?.onSuccess()
                }

                is ApiEnvelope.Failure -> {
                    MolocoLogger.info(StringDecoder.decode(16105), StringDecoder.decode(16107))
                    loadedState.value = false
                    listener?.onError(result.error)
                }
            }
        }
    }

    companion object {
        const val TAG = "WebViewAdLoad"
    }
}
