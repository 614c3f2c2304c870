package com.moloco.sdk.internal.publisher

import android.content.Context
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
import com.moloco.sdk.internal.publisher.nativead.NativeAdAssetsImpl
import com.moloco.sdk.internal.publisher.nativead.NativeAdImpl
import com.moloco.sdk.internal.publisher.nativead.NativeAdLoader2
import com.moloco.sdk.internal.publisher.nativead.parser.NativeAdParser
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.internal.services.ClockImpl
import com.moloco.sdk.internal.services.ConsentProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.NetworkInfoProviderImpl
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.ScreenInfoProvider
import com.moloco.sdk.internal.services.events.EventConfigStoreImpl
import com.moloco.sdk.internal.services.events.UserAdInteractionEventUrlBuilder
import com.moloco.sdk.internal.services.proto.Base64ProtoEncoder
import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.KeyValueUserIdStorage
import com.moloco.sdk.internal.services.usertracker.MutexUserIdTracker
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererContextImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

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

    /**
     * The native ad of Moloco.createNativeAd, built from the same parts as ServiceLocator's modules (ServiceLocator
     * is still out): its loader over the bid repository, the event URL builder, the renderer context and the
     * shared transport. The load's time budget is a plain one of the project's own: the tree names none.
     */
    fun createNativeAd(context: Context, adUnitId: String): NativeAd {
        val app = context.applicationContext
        val clock = ClockImpl()
        val metricsRecorder = MetricsRecorder.get()
        val transport = PersistentTransportProvider.get()
        val prefs = PreferencesStore(app.getSharedPreferences(StringDecoder.decode(43539), Context.MODE_PRIVATE))
        val eventUrlBuilder = UserAdInteractionEventUrlBuilder(
            AppInfoProviderImpl(app),
            NetworkInfoProviderImpl(app),
            DeviceInfoProviderImpl(app),
            ScreenInfoProvider(app),
            MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(prefs)),
            ConsentProviderImpl(app),
            Base64ProtoEncoder(),
            EventConfigStoreImpl(),
            StringDecoder.decode(23722),
        )
        val loader = NativeAdLoader2(
            app, adUnitId, AdRepository(), NativeAdParser(), PublisherLoader(clock, NATIVE_LOAD_TIMEOUT), metricsRecorder, clock,
        )
        return NativeAdImpl(
            adUnitId, loader, NativeAdAssetsImpl(app), AppServices(clock, transport), eventUrlBuilder,
            RendererContextImpl(app), transport, PublisherState(), metricsRecorder,
        )
    }

    private val NATIVE_LOAD_TIMEOUT = 10.seconds

    private const val TAG = "PublisherAdFactory"
}
