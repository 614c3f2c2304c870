/*
 * Implements a native ad that loads on the main thread and then forwards clicks and impressions.
 * load runs the loader in a coroutine on scope. On success it builds a NativeAdPresenter, stores
 * the native ad in assetsImpl, which is what makes isLoaded true, and points the asset click
 * callback back at handleGeneralAdClick. The click and impression handlers notify
 * interactionListener first and then the presenter, which stays null until a load succeeds. TTL
 * values are kept in the shared publisherState, not in this object.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.StringDecoder
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.publisher.AdLoadHandle
import com.moloco.sdk.internal.publisher.PublisherAdFactory
import com.moloco.sdk.internal.publisher.PublisherState
import com.moloco.sdk.internal.publisher.TimedAd
import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class NativeAdImpl(
    private val adUnitId: String,
    private val loader: NativeAdLoader2,
    val assetsImpl: NativeAdAssetsImpl,
    private val services: AppServices,
    private val coreServices: CoreServices,
    private val adRenderer: AdRenderer,
    private val persistentTransport: PersistentTransport,
    private val publisherState: PublisherState,
    private val metricsRecorder: MetricsRecorder,
) : NativeAd,
    TimedAd {
    private val adFormat: AdFormatType = AdFormatType.NATIVE
    override val assets: NativeAd.Assets
        get() = assetsImpl

    override val isLoaded: Boolean
        get() = assetsImpl.nativeAd != null

    /**
     * Main-dispatcher scope that owns the load coroutine; destroy cancels it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The timer starts when the object is constructed, not when load is called, so the load metric
     * covers the time since creation. The same timer goes to both the load handle and the loader.
     */
    private val creationTimer: TimerEvent = metricsRecorder.startTimerEvent(ClientMetricsData.NATIVE_AD_LOAD.eventName)
    var loadJob: Job? = null
    var presenter: NativeAdPresenter? = null
    override var interactionListener: NativeAd.InteractionListener? = null

    /**
     * Cancels any running load coroutine before the assets are destroyed and the listener is
     * dropped.
     */
    override fun destroy() {
        scope.cancel()
        assetsImpl.destroy()
        interactionListener = null
    }

    override fun load(
        unitId: String,
        listener: AdLoad.Listener?,
    ) {
        // Locking on this makes the active-job check and the assignment of loadJob a single step,
        // so two concurrent calls cannot both start a load.
        synchronized(this) {
            // The condition holds for a null job and for a completed or cancelled one, so either
            // counts as idle. An ad that is already loaded is not reloaded; only a warning is
            // logged.
            if (loadJob?.isActive != true) {
                if (isLoaded) {
                    MolocoLogger.warn(StringDecoder.decode(70816), StringDecoder.decode(70821))
                } else {
                    loadJob =
                        scope.launch {
                            // The handle wraps the caller's listener. It is created inside the
                            // coroutine, so a rejected call never creates one.
                            val adLoadHandle: AdLoadHandle = createLoadHandle(creationTimer, listener)
                            // loadNativeAd returns a Result. A failure is only logged here and
                            // leaves presenter and assets unchanged, so isLoaded stays false and
                            // load can be called again.
                            loader.loadNativeAd(unitId, creationTimer, adLoadHandle)
                                .onFailure {
                                    MolocoLogger.warn(StringDecoder.decode(70816), StringDecoder.decode(70817), it)
                                }
                                .onSuccess { result ->
                                    presenter =
                                        NativeAdPresenter(
                                            adUnitId,
                                            result.bid,
                                            result.ad,
                                            services,
                                            coreServices,
                                            adFormat,
                                            persistentTransport,
                                            adRenderer,
                                            metricsRecorder,
                                        )
                                    // Setting nativeAd is what makes isLoaded true. The presenter
                                    // is assigned just before this, so a click routed through
                                    // onClick after this point finds it.
                                    assetsImpl.nativeAd = result.nativeAd
                                    assetsImpl.onClick = ::handleGeneralAdClick
                                    // The listener hears of success last, once presenter and
                                    // assets are in place. It receives ad info built from the bid
                                    // price and the bid's markup.
                                    adLoadHandle.onAdLoadSuccess(
                                        createAdInfo(adUnitId, result.bid.price),
                                        result.bid.bid.markup,
                                    )
                                }
                        }
                }
            } else {
                MolocoLogger.warn(StringDecoder.decode(70816), StringDecoder.decode(70820))
            }
        }
    }

    /**
     * Before a successful load presenter is null, so only the listener is notified.
     */
    override fun handleGeneralAdClick() {
        interactionListener?.onGeneralClickHandled()
        presenter?.onClick()
    }

    override fun handleImpression() {
        interactionListener?.onImpressionHandled()
        presenter?.onImpression()
    }

    private fun createLoadHandle(
        timer: TimerEvent,
        listener: AdLoad.Listener?,
    ): AdLoadHandle {
        return PublisherAdFactory.createAdLoadHandle(listener, timer, adFormat, metricsRecorder)
    }

    /**
     * The TTL is stored in publisherState, so anything else holding that state sees the same
     * value.
     */
    override fun setTtlMillis(ttlMillis: Long) {
        publisherState.ttlMillis = ttlMillis
    }

    override fun getTtlMillis(): Long {
        return publisherState.ttlMillis
    }

    companion object {
        const val TAG = "NativeAdImpl"
    }
}
