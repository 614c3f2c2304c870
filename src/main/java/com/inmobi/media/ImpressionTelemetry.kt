package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One ad's impression record: what triggered it, and whether it was already reported. The keys of
 * its event are plain names of the project's own (the tree holds none).
 */
class ImpressionTelemetry(@JvmField val impressionId: String?) {
    @JvmField
    var trigger: String? = null

    @JvmField
    val timings: ImpressionTimings? = ImpressionTimings()

    fun toEventMap(): HashMap<String, Any?> = hashMapOf("trigger" to trigger, "impressionId" to impressionId)

    class ImpressionTimings {
        @JvmField
        val impressionState: ImpressionState? = ImpressionState()
    }

    class ImpressionState {
        @JvmField
        val reported: AtomicBoolean = AtomicBoolean(false)
    }
}

/** The viewability measure of a shown ad; nothing in the tree measures one yet. */
class ViewabilityTelemetry(private val values: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = values
}

/**
 * Tracks an ad unit's callbacks to its listener: an impression is reported once, as an event and
 * to the listener.
 */
class AdCallbackTracker(
    private val listenerRef: java.lang.ref.WeakReference<*>,
    private val adType: String,
    private val rewarded: Boolean
) {
    @JvmField
    var logger: AdLogger? = null

    fun onImpression(telemetry: ImpressionTelemetry) {
        val reported = telemetry.timings?.impressionState?.reported
        if (reported != null && reported.getAndSet(true)) {
            return
        }
        val params = telemetry.toEventMap()
        params["adType"] = adType
        params["rewarded"] = rewarded
        Telemetry.send("AdImpressionSuccessful", params, DefaultEventSink.instance)
        (listenerRef.get() as? AdUnitEventListener)?.onAdImpression()
    }
}

/** A ping's answer: a delivered impression ping reports the impression on the main looper. */
class ImpressionCallback(private val tracker: AdCallbackTracker, private val telemetry: ImpressionTelemetry) {
    fun onResult(delivered: Boolean) {
        if (delivered) {
            android.os.Handler(android.os.Looper.getMainLooper()).post { tracker.onImpression(telemetry) }
        }
    }
}

/** The cap on the events one rendered ad's template may send (the render view's template enforces it). */
class TemplateEventLimiter(@JvmField val maxEvents: Int)
