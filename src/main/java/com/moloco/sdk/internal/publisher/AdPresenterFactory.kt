package com.moloco.sdk.internal.publisher

import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/** Builds the presenter of one shown ad. */
internal object AdPresenterFactory {
    /**
     * The presenter's first show success fires the bid's view tracker: its URL with the auction
     * price put in for the OpenRTB price macro, marked as an impression by [coreServices], sent
     * through the services' persistent transport. Each show and click is counted under the ad's
     * format. [creativeType] and [adMarkUp] name the creative for a renderer of its own; a native
     * ad (creativeType null) is drawn by the publisher, so the presenter reads neither.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createAdPresenter(
        creativeType: String?,
        services: AppServices,
        coreServices: CoreServices,
        adMarkUp: () -> AdMarkup,
        viewTrackerInfo: () -> ViewTrackerInfo?,
        adFormatType: AdFormatType,
        metricsRecorder: MetricsRecorder,
    ): AdPresenter = object : AdPresenter {
        private val format = adFormatType.name.lowercase(Locale.ROOT)
        private val viewTracked = AtomicBoolean(false)
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            count(CountEventType.AD_SHOW_SUCCESS)
            if (viewTracked.getAndSet(true)) return
            val tracker = viewTrackerInfo() ?: return
            val url = tracker.url.replace(AUCTION_PRICE_MACRO, tracker.price.toString())
            scope.launch {
                try {
                    val eventUrl = coreServices.buildEventUrl(services.clock.now(), CoreServices.InteractionEvent.ImpressionEvent, url)
                    services.persistentTransport.send(eventUrl)
                } catch (e: Exception) {
                    // Own log text (none in the tree).
                    MolocoLogger.error(TAG, "view tracker not sent", e)
                }
            }
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            count(CountEventType.AD_CLICK)
        }

        private fun count(type: CountEventType) {
            metricsRecorder.recordCountEvent(
                CountEvent(type.eventName).withTag(MetricDimension.AD_FORMAT.dimensionName, format),
            )
        }
    }

    // The OpenRTB macro for the clearing price in a billing URL.
    private const val AUCTION_PRICE_MACRO = "\${AUCTION_PRICE}"
    private const val TAG = "AdPresenterFactory"
}
