/*
 * Turns one loaded native bid into click and impression reporting. It wraps a generic AdPresenter
 * built from the bid response and a TrackerBatch built from the ad data's tracker lists. onClick
 * sends the markup's URLs at most once, opens the markup template through the renderer and reports
 * the click. onImpression fires the pending trackers and reports a successful show. Both helpers
 * are created at construction, in declaration order.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.publisher.AdPresenter
import com.moloco.sdk.internal.publisher.AdPresenterFactory
import com.moloco.sdk.internal.publisher.ViewTrackerInfo
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData
import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

internal class NativeAdPresenter(
    private val adUnitId: String,
    private val response: BidResponse,
    private val adModel: NativeAdData,
    private val services: AppServices,
    private val coreServices: CoreServices,
    private val adFormat: AdFormatType,
    private val persistentTransport: PersistentTransport,
    private val adRenderer: AdRenderer,
    private val metricsRecorder: MetricsRecorder,
) {
    private val presenter: AdPresenter = createPresenter()
    private val trackers: TrackerBatch = createTrackers()

    /**
     * Markup and view-tracker info are passed as lambdas, so they are read from response whenever
     * the AdPresenter asks for them. Without a billing URL no view tracker is supplied.
     */
    private fun createPresenter(): AdPresenter =
        AdPresenterFactory.createAdPresenter(
            creativeType = null,
            services = services,
            coreServices = coreServices,
            adMarkUp = { response.bid.markup },
            viewTrackerInfo = {
                val url = response.billingUrl
                if (url != null) ViewTrackerInfo(url, response.price) else null
            },
            adFormatType = adFormat,
            metricsRecorder = metricsRecorder,
        )

    private fun createTrackers(): TrackerBatch =
        TrackerBatch(
            clickUrls = adModel.trackers,
            trackerEntries = adModel.events,
            transport = persistentTransport,
        )

    fun onClick() {
        // With no markup nothing is sent or opened, but the click is still reported below.
        adModel.markup?.let { markup ->
            trackers.sendOnce(markup.params)
            adRenderer.openUrl(markup.template)
        }
        presenter.onAdClicked(createAdInfo(adUnitId))
    }

    fun onImpression() {
        // Only the first impression sends trackers, because flush clears its lists; later
        // impressions still reach onAdShowSuccess.
        trackers.flush()

        presenter.onAdShowSuccess(createAdInfo(adUnitId))
    }

    class TrackerBatch(
        private var clickUrls: List<String>?,
        private var trackerEntries: List<NativeAdData.EventTracker>?,
        private val transport: PersistentTransport,
    ) {
        object TrackerKindFlags {
            const val KIND_ZERO = 0
            const val KIND_ONE = 1
        }

        object TrackerStatusFlags {
            const val KIND_ZERO = 0
            const val KIND_ONE = 1
        }

        /**
         * This set is never cleared, so the deduplication in sendOnce spans every click on this
         * batch.
         */
        private val sentUrls: MutableSet<String> = mutableSetOf()

        // Each URL is sent at most once over the lifetime of this batch.
        fun sendOnce(params: List<String>) {
            // Example: params [a, b, a] sends a and b; a later call with [a, c] sends only c. A
            // URL is recorded only after send returns, so if send throws, a later call tries it
            // again.
            for (param in params) {
                if (param !in sentUrls) {
                    transport.send(param)
                    sentUrls.add(param)
                }
            }
        }

        // Sends the pending trackers once; both lists are dropped afterwards.
        fun flush() {
            // Every URL in clickUrls, which comes from adModel.trackers, is sent without checking
            // sentUrls.
            clickUrls?.let { urls ->
                for (url in urls) {
                    transport.send(url)
                }
            }
            clickUrls = null

            trackerEntries?.let { entries ->
                for (entry in entries) {
                    val url = entry.trackingUrl

                    // An entry is sent only if it has a URL and both eventType and eventId equal
                    // 1, that is TrackerStatusFlags.KIND_ONE and TrackerKindFlags.KIND_ONE. For
                    // example, eventType 1 with eventId 0 is skipped.
                    if (
                        url != null &&
                        entry.eventType == TrackerStatusFlags.KIND_ONE &&
                        entry.eventId == TrackerKindFlags.KIND_ONE
                    ) {
                        transport.send(url)
                    }
                }
            }
            trackerEntries = null
        }
    }
}
