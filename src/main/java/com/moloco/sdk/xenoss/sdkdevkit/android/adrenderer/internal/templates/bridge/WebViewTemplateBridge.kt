/*
 * Sends commands to a web view's JavaScript side. Each public call logs, records a count metric
 * and then evaluates a script. A second metric is recorded when that script's result comes back.
 * Every metric is tagged with whether the web view is attached to a window at that moment.
 * Visibility metrics also carry the requested flag. Script results are only logged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.WebView
import com.StringDecoder
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.CountEventType

internal class WebViewTemplateBridge(
    private val webView: WebView,
    private val metricsRecorder: MetricsRecorder,
) : JsBridge {

    override fun initialize() {
        MolocoLogger.info(StringDecoder.decode(43551), StringDecoder.decode(43553))
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.BRIDGE_INIT.eventName)
                .withTag(StringDecoder.decode(43549), webView.isAttachedToWindow.toString()),
        )
        // The callback runs later, after evaluation finishes, so the result metric reads
        // attachment state at that later moment rather than when init was called.
        webView.evaluateJavascript(StringDecoder.decode(43554)) { result -> recordInitResult(result) }
    }

    override fun setVisibility(isVisible: Boolean) {
        MolocoLogger.info(
            StringDecoder.decode(43551),
            "${StringDecoder.decode(43555)}$isVisible${StringDecoder.decode(43556)}",
        )
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.BRIDGE_SET_VISIBILITY.eventName)
                .withTag(StringDecoder.decode(23098), isVisible.toString())
                .withTag(StringDecoder.decode(43549), webView.isAttachedToWindow.toString()),
        )
        // The Boolean is written into the script text as true or false, right before a closing
        // parenthesis.
        webView.evaluateJavascript("${StringDecoder.decode(43557)}$isVisible)") { recordVisibilityResult(isVisible, it) }
    }

    /**
     * The result may be null, and it is only appended to the log message.
     */
    private fun recordInitResult(result: String?) {
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.BRIDGE_INIT_RESULT.eventName)
                .withTag(StringDecoder.decode(43549), webView.isAttachedToWindow.toString()),
        )
        MolocoLogger.info(StringDecoder.decode(43551), "${StringDecoder.decode(43552)}$result")
    }

    private fun recordVisibilityResult(isVisible: Boolean, result: String?) {
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.BRIDGE_SET_VISIBILITY_RESULT.eventName)
                .withTag(StringDecoder.decode(23098), isVisible.toString())
                .withTag(StringDecoder.decode(43549), webView.isAttachedToWindow.toString()),
        )
        MolocoLogger.info(StringDecoder.decode(43551), "${StringDecoder.decode(43550)}$result")
    }

    companion object {
        const val TAG = "TemplateBridgeImpl"
    }
}
