/*
 * Turns MRAID state changes into JavaScript call strings and runs each one in the creative's
 * WebView by loading it as a URL with a fixed prefix on the main thread. String arguments go
 * through JSONObject.quote so they become escaped JS string literals, while booleans and numbers
 * are interpolated directly. Calls are independent, and the class keeps no state besides the
 * WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.graphics.Rect
import android.webkit.WebView
import com.SigL360
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidReadyState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidScreenSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState
import com.safedk.android.internal.partials.MolocoAdsNetworkBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Executes JavaScript commands inside the creative WebView to notify the creative about
 * the current MRAID state (supports, view state, ready state, screen size, viewable).
 */
internal class MraidJsBridge(private val webView: WebView) : MraidBridge {

    override fun updateSupports(
        sms: Boolean,
        tel: Boolean,
        calendar: Boolean,
        storePicture: Boolean,
        inlineVideo: Boolean
    ) {
        // Values are emitted in parameter order, comma-separated, and closed by the trailing
        // parenthesis.
        evaluateJs(
            SigL360.d(31581) + "$sms,$tel,$calendar,$storePicture,$inlineVideo)"
        )
    }

    override fun updateViewState(state: MraidViewState) {
        evaluateJs(SigL360.d(31576) + JSONObject.quote(state.value) + ")")
    }

    override fun updateReadyState(state: MraidReadyState) {
        evaluateJs(SigL360.d(31580) + JSONObject.quote(state.value) + ")")
    }

    override fun updateScreenSize(s: MraidScreenSize) {
        // For a Rect with left 10, top 20, right 110 and bottom 70, sizeToString gives "100,50"
        // and rectToString gives "10,20,100,50". currentPosition is sent twice: once as a full
        // rect, once as its size only.
        evaluateJs(
            SigL360.d(31570) +
                sizeToString(s.maxSize) +
                SigL360.d(31571) +
                sizeToString(s.screenSize) +
                SigL360.d(31572) +
                rectToString(s.currentPosition) +
                SigL360.d(31573) +
                rectToString(s.defaultPosition) +
                SigL360.d(81510) +
                sizeToString(s.currentPosition) +
                SigL360.d(81511)
        )
    }

    override fun setViewable(visible: Boolean) {
        evaluateJs(
            SigL360.d(31577) + "$visible)"
        )
    }

    override fun fireEvent(name: String) {
        val quoted = JSONObject.quote(name)
        evaluateJs(SigL360.d(31578) + quoted + ")")
    }

    override fun fireEvent(name: String, arg: String) {
        evaluateJs(
            SigL360.d(31568) +
                JSONObject.quote(name) +
                SigL360.d(18) +
                JSONObject.quote(arg) + ")"
        )
    }

    private fun evaluateJs(script: String) {
        // Each script gets a fresh scope not tied to any lifecycle, so the controller's destroy
        // does not cancel scripts already queued.
        CoroutineScope(Dispatchers.Main).launch {
            MolocoAdsNetworkBridge.webviewLoadUrl(webView, SigL360.d(408) + script)
        }
    }

    /**
     * Only width and height are sent; left and top are dropped.
     */
    private fun sizeToString(rect: Rect): String = "${rect.width()},${rect.height()}"

    private fun rectToString(rect: Rect): String =
        "${rect.left},${rect.top},${rect.width()},${rect.height()}"
}
