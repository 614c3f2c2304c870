package com.moloco.sdk.internal.publisher

import com.StringDecoder
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.LoadError
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import java.util.Locale

/** Builds what the publisher ads share. */
internal object PublisherAdFactory {
    /**
     * The load handle of one publisher ad: the load's end records [timer] with its result and reaches [listener];
     * the bid's arrival is only logged, since the listener has no call for it.
     */
    fun createAdLoadHandle(
        listener: AdLoad.Listener?,
        timer: TimerEvent,
        adFormat: AdFormatType,
        metricsRecorder: MetricsRecorder,
    ): AdLoadHandle = object : AdLoadHandle {
        private val format = adFormat.name.lowercase(Locale.ROOT)

        override fun onBidLoaded(adInfo: MolocoAd, startTimeMark: Long, adMarkup: AdMarkup) {
            // Own log text (none in the tree).
            MolocoLogger.info(TAG, "bid loaded for " + adInfo.adUnitId)
        }

        override fun onLoadError(loadError: LoadError, adMarkup: AdMarkup?) {
            metricsRecorder.recordTimerEvent(
                timer.withTag(MetricDimension.RESULT.dimensionName, StringDecoder.decode(413))
                    .withTag(MetricDimension.REASON.dimensionName, loadError.errorType.errorCode.toString())
                    .withTag(MetricDimension.AD_FORMAT.dimensionName, format),
            )
            // No network name is given anywhere in the tree.
            listener?.onAdLoadFailed(MolocoAdError("", loadError.adUnitId, loadError.errorType))
        }

        override fun onAdLoadSuccess(adInfo: MolocoAd, adMarkup: AdMarkup) {
            metricsRecorder.recordTimerEvent(
                timer.withTag(MetricDimension.RESULT.dimensionName, StringDecoder.decode(412))
                    .withTag(MetricDimension.AD_FORMAT.dimensionName, format),
            )
            listener?.onAdLoadSuccess(adInfo)
        }
    }

    private const val TAG = "PublisherAdFactory"
}
