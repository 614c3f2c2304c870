package com.inmobi.media

import android.app.Activity
import android.content.Context

/** The common base of the SDK's ad units. */
abstract class AdUnitBase

/** What a render view tells its ad unit about the ad it shows. */
interface AdViewEventListener {
    fun onViewReady(view: RenderView)
    fun onViewLoaded(view: RenderView)
    fun onViewLoadFailed(view: RenderView)
    fun onAdRendered(view: RenderView)
    fun onViewVisible(view: RenderView)
    fun onViewClosed(view: RenderView)
    fun onAdPositionChanged(position: Int, view: RenderView, context: Context?)
    fun onAdClicked(view: RenderView, activity: Activity?)
    fun fireTrackers(view: RenderView, event: String, macros: Map<String, String>)
    fun onRenderProcessGone(view: RenderView, didCrash: Boolean)
    fun onAdImpression(view: RenderView)
    fun onAdImpressionFired(view: RenderView)
    fun shouldOverrideUrl(view: RenderView): Boolean
    fun onUserLeftApplication()
    fun onAdDisplayError()
}

/** What an ad's creative sends up to its ad unit: its impression, html, telemetry and event data. */
interface AdUnitCallbacks {
    fun onImpression(telemetry: ImpressionTelemetry)
    fun onAdHtml(html: String)
    fun onTelemetryEvent(eventName: String, params: HashMap<String, Any?>)
    fun onEventData(params: HashMap<String, Any?>)
    fun onEventWithData(params: HashMap<String, Any?>)
}

/** Told when a state's timer (StateTimer) runs out. */
interface StateTimeoutListener {
    fun onStateTimeout(timedOutState: Byte)
}

/** Formats the numbers an ad's template shows. */
interface ValueFormatter {
    fun formatDouble(value: Double): String
    fun formatIntDouble(digits: Int, value: Double): String
}

/** Told the content of a script that the ad unit fetched for its creative. */
fun interface ScriptCallback {
    fun onScript(scriptName: String, content: String?)
}
