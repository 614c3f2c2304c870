package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

import android.content.Context
import com.SigL360
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdShowParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderErrorCodes
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.WebViewAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.OrientationState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.JsBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.WebViewTemplateBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.JsInterfaceAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.CompositeEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ServiceEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.VisibilityEventHandler
import com.safedk.android.internal.partials.MolocoAdsNetworkBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Ties one ad's WebView renderer, MRAID creative, JS bridge and loader together: load fills the
 * WebView, show marks it shown and waits for render errors, and destroy tears everything down.
 */
internal class WebviewAdController(
    context: Context,
    adId: String,
    private val rendererEvents: Set<EventHandler>,
    private val clickHandler: ServiceEventHandler,
    private val visibilityHandler: VisibilityEventHandler,
    private val orientationHandler: MediaEventHandler,
    private val metricsRecorder: MetricsRecorder,
    isDebuggable: Boolean = true,
) : AdRenderer<AdShowParams> {
    /**
     * Every coroutine here runs on the main thread in this one scope; destroy cancels it, so an
     * instance cannot be reused after destroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * JS events are fanned out to every handler in rendererEvents, with metrics recorded through
     * metricsRecorder.
     */
    private val eventsHandler = CompositeEventHandler(rendererEvents, metricsRecorder)

    private val renderer = TemplateWebView(
        context = context,
        eventHandler = visibilityHandler,
        mediaHandler = orientationHandler,
        metricsRecorder = metricsRecorder,
    ).also {
        // Registers the adapter as the WebView's JavaScript interface, so script calls reach
        // eventsHandler rather than the individual handlers.
        MolocoAdsNetworkBridge.onAddedJavascriptInterface(it, JsInterfaceAdapter(eventsHandler), SigL360.d(23934))
    }

    /**
     * Kept as a var so setMraidCreative can swap it; attachJsInterface runs only on this initial
     * creative.
     */
    private var mraidCreative: MraidCreative = MraidController(context, renderer, clickHandler).also { it.attachJsInterface() }
    private val bridge = WebViewTemplateBridge(renderer, metricsRecorder)

    /**
     * Each read asks the renderer for its flow, so this controller stores no orientation state of
     * its own.
     */
    val orientation: StateFlow<OrientationState>
        get() = renderer.getOrientationStateFlow()

    // Lazy-initialized loader
    private val loader: WebViewAdLoader by lazy { createLoader(adId) }
    /**
     * Despite the name, this is set true by show and false by destroy, not by a finished load.
     */
    private val loadedState = MutableStateFlow(false)

    /**
     * The loader shares this controller's scope and WebView, so cancelling the scope in destroy
     * also stops any load still running.
     */
    private fun createLoader(adId: String): WebViewAdLoader {
        return WebViewAdLoader(
            adId = adId,
            scope = scope,
            renderer = renderer,
        )
    }

    // Ready when both the shown state and the renderer's state are true
    private val readyState: StateFlow<Boolean> by lazy {
        // The combine starts only on the first isReady read, and Eagerly keeps it collecting until
        // the scope is cancelled; for example, shown true with gestureRequired false yields false.
        combine(loadedState, renderer.getGestureRequiredFlow()) { loaded, gestureRequired ->
            loaded && gestureRequired
        }.stateIn(scope, SharingStarted.Eagerly, false)
    }

    /**
     * Reads go straight to the loader's own isLoaded flow, which is separate from loadedState.
     */
    override val isLoaded: StateFlow<Boolean> by loader::isLoaded

    override val isReady: StateFlow<Boolean>
        get() = readyState

    /**
     * Marks the ad shown, then suspends until the renderer emits a non-null error; only the first
     * such error reaches params.onError, and with no error the coroutine waits until destroy
     * cancels the scope.
     */
    override fun show(params: AdShowParams) {
        scope.launch {
            loadedState.value = true
            MolocoLogger.info(SigL360.d(23925), "${SigL360.d(23928)}${loadedState.value}")
            renderer.getErrorFlow().first { it != null }?.let { error ->
                MolocoLogger.error(SigL360.d(23925), "${SigL360.d(23929)}$error")
                params.onError(error)
            }
        }
    }

    /**
     * Exposes the same bridge instance for the whole life of the controller.
     */
    fun jsBridge(): JsBridge {
        return bridge
    }

    /**
     * Clears the shown flag, destroys the creative and then the WebView, and cancels the scope
     * last, which also ends show's error wait and the readyState collection.
     */
    override fun destroy() {
        MolocoLogger.info(SigL360.d(23925), SigL360.d(23937))
        loadedState.value = false
        mraidCreative.destroy()
        renderer.destroy()
        scope.cancel()
    }

    fun getRenderer(): TemplateWebView {
        return renderer
    }

    /**
     * The new creative is not given attachJsInterface here; it is the one used on the next load
     * success and on destroy.
     */
    fun setMraidCreative(creative: MraidCreative) {
        this.mraidCreative = creative
    }

    fun getMraidCreative(): MraidCreative {
        return mraidCreative
    }

    /**
     * Wraps the caller's listener so that on success MRAID events start flowing into whichever
     * creative is current at that moment, before the caller hears of it; errors pass through
     * unchanged, and a null listener is allowed.
     */
    override fun load(timeout: Long, listener: AdLoader.Listener?) {
        loader.load(timeout, object : AdLoader.Listener {
            override fun onSuccess() {
                MolocoLogger.info(SigL360.d(23925), SigL360.d(23926))
                renderer.collectMraidEvents(mraidCreative)
                listener?.onSuccess()
            }

            override fun onError(error: RenderError) { listener?.onError(error) }
            override fun onErrorCode(code: RenderErrorCodes) { listener?.onErrorCode(code) }
        })
    }

    companion object {
        /**
         * Type label for this kind of ad.
         */
        const val WEBVIEW_AD_TYPE = "WebviewAd"
    }
}
