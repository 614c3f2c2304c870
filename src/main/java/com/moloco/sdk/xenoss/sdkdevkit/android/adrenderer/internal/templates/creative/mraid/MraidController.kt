/*
 * Drives an MRAID creative hosted in a WebView. onReady pushes the initial supports, view state,
 * loading ready state and screen size to the page through MraidJsBridge. observeState then keeps
 * viewability and screen size in sync from MraidPropertiesManager's flows. JS messages reach
 * onJsMessage, which wraps the normalized command in a JSONObject, passes it to the
 * ServiceEventHandler and fires an event back to the creative. All coroutine work runs on one
 * main-thread scope, which destroy cancels, stopping the observers and any pending state
 * emissions.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import android.webkit.WebView
import com.SigL360
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidPlacement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidPropertiesManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidReadyState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ServiceEventHandler
import com.safedk.android.internal.partials.MolocoAdsNetworkBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Coordinates MRAID creative lifecycle inside a WebView: binds JS bridge + properties manager,
 * exposes a state flow, and routes JS messages to the [ServiceEventHandler].
 */
internal class MraidController(
    private val context: Context,
    private val webView: WebView,
    private val eventHandler: ServiceEventHandler
) : MraidCreative {

    /**
     * Main-dispatcher scope shared with the properties manager and the observers; it is cancelled
     * only in destroy, after which updateState launches coroutines that never run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val jsBridge = MraidJsBridge(webView)

    private val jsInterface = JavascriptInterfaceHandler(context, this)

    /**
     * Changed locally by onExpand, resetViewState and onReady, but only onReady sends it to the
     * creative.
     */
    private var viewState: MraidViewState = MraidViewState.MRAID_SDK_VIEW_STATE_DEFAULT
    private val propertiesManager = MraidPropertiesManager(
        webView,
        context,
        scope
    )

    /** Single private mutable, single public immutable. */
    private val mutableStateFlow =
        MutableStateFlow(MraidState.MraidStateValue(true, MraidPlacement.MRAID_SDK_PLACEMENT_INLINE))
    /**
     * Starts as visible with inline placement until updateState emits a new value.
     */
    override val stateFlow: StateFlow<MraidState.MraidStateValue> = mutableStateFlow

    override fun attachJsInterface() {
        // Uses the same name string that remove() unregisters, so the two must stay identical or
        // the interface is never detached.
        MolocoAdsNetworkBridge.onAddedJavascriptInterface(
            webView,
            jsInterface,
            SigL360.d(81504)
        )
    }

    override fun remove() {
        webView.removeJavascriptInterface(SigL360.d(81504))
    }

    /**
     * Detaches the interface before cancelling the scope; cancelling also stops the collectors
     * started in observeState.
     */
    override fun destroy() {
        remove()
        scope.cancel()
    }

    override fun updateState(visible: Boolean, placement: MraidPlacement) {
        // Emits asynchronously on the main scope, so stateFlow.value may still hold the previous
        // state right after this returns.
        scope.launch {
            mutableStateFlow.emit(MraidState.MraidStateValue(visible, placement))
        }
    }

    override fun resetViewState() {
        // Resets to DEFAULT if the current state is EXPANDED
        if (viewState == MraidViewState.MRAID_SDK_VIEW_STATE_EXPANDED) {
            viewState = MraidViewState.MRAID_SDK_VIEW_STATE_DEFAULT
        }
    }

    override fun onExpand() {
        viewState = MraidViewState.MRAID_SDK_VIEW_STATE_EXPANDED
    }

    override fun onReady() {
        // Each call also starts another pair of collectors via observeState, so repeated calls
        // send each viewability and screen-size change once per call.
        viewState = MraidViewState.MRAID_SDK_VIEW_STATE_DEFAULT
        jsBridge.updateSupports(
            sms = false,
            tel = false,
            calendar = false,
            storePicture = false,
            inlineVideo = true
        )
        jsBridge.updateViewState(viewState)
        jsBridge.updateReadyState(MraidReadyState.MRAID_SDK_READY_STATE_LOADING)
        // Seeds the creative with the current screen-size snapshot before the collectors begin
        // reacting to changes.
        jsBridge.updateScreenSize(propertiesManager.propertiesFlow.value.screenSize)
        observeState()
    }

    /**
     * Both collectors live in scope and run until destroy cancels it.
     */
    private fun observeState() {
        propertiesManager.visibilityFlow
            .onEach { jsBridge.setViewable(it) }
            .launchIn(scope)
        propertiesManager.propertiesFlow
            .onEach { jsBridge.updateScreenSize(it.screenSize) }
            .launchIn(scope)
    }

    override fun onJsMessage(url: String) {
        val command = replaceMraidPrefix(url)
        val event = JSONObject().apply {
            put(SigL360.d(1349), SigL360.d(16109))
            put(SigL360.d(5546), SigL360.d(4282))
            put(SigL360.d(97), command)
        }
        // The handler runs first; the creative is notified of success or failure afterwards.
        try {
            // The debug log is written only when handle returns normally; on failure the same
            // event name is fired with one extra argument instead.
            eventHandler.handle(event)
            jsBridge.fireEvent(SigL360.d(5840))
            MolocoLogger.debug(
                SigL360.d(9027),
                SigL360.d(81502) + command
            )
        } catch (_: Exception) {
            jsBridge.fireEvent(SigL360.d(5840), SigL360.d(81503))
        }
    }

    /** Replaces the alternate URL prefix with the normalized one when the URL starts with it. */
    private fun replaceMraidPrefix(url: String): String {
        return if (url.startsWith(SigL360.d(81505))) {
            // String.replace swaps every occurrence, not only the leading one, so later matches
            // inside the command are rewritten too.
            url.replace(SigL360.d(81505), SigL360.d(3715))
        } else {
            url
        }
    }
}
