package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.StringDecoder
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.LoadError
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.createLoadError
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.publisher.AdLoadHandle
import com.moloco.sdk.internal.publisher.AdRepository
import com.moloco.sdk.internal.publisher.PublisherLoader
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData
import com.moloco.sdk.internal.publisher.nativead.parser.NativeAdParseException
import com.moloco.sdk.internal.publisher.nativead.parser.NativeAdParser
import com.moloco.sdk.internal.publisher.nativead.parser.parseNativeAdsWithContext
import com.moloco.sdk.internal.scheduling.DefaultDispatcherProvider
import com.moloco.sdk.internal.scheduling.DispatcherProvider
import com.moloco.sdk.internal.services.Clock
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderErrorCodes
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.code
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import util.text.formatMessage
import java.util.Locale

/**
 * Internal class responsible for loading and parsing native ads.
 *
 * This class handles the complete native ad loading pipeline:
 * 1. Fetches bid from the ad repository
 * 2. Notifies listener of successful bid (with ad info)
 * 3. Parses bid response into native ad markup
 * 4. Loads all assets
 * 5. Returns the loaded ad or error
 */
internal class NativeAdLoader2(
    private val context: Context,
    private val adUnitId: String,
    private val adRepository: AdRepository,
    private val responseParser: NativeAdParser,
    private val bidLoader: PublisherLoader,
    private val metricsRecorder: MetricsRecorder,
    private val clock: Clock,
) {
    // Ad format type for metrics
    private val adFormat: AdFormatType = AdFormatType.NATIVE

    // Timer for metrics
    private val loadTimerEvent: TimerEvent = metricsRecorder.startTimerEvent(ClientMetricsData.CREATE_TO_LOAD.eventName)
        .withTag(
            MetricDimension.AD_FORMAT.dimensionName,
            adFormat.name.lowercase(java.util.Locale.ROOT),
        )

    /**
     * The dispatcher provider is built here rather than passed in, so the main and default
     * dispatchers are fixed for this loader.
     */
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()

    /**
     * Holds the result of a native ad load operation.
     *
     * @property bid The bid response from ad server
     * @property ad The parsed native ad data
     * @property nativeAd The loaded native ad with assets
     */
    data class NativeAdResult(
        val bid: BidResponse,
        val ad: NativeAdData,
        val nativeAd: NativeAdAssets,
    )

    /**
     * Loads a native ad for the given request parameters.
     *
     * This is the main entry point for native ad loading. It orchestrates
     * the entire pipeline from bid fetch to asset loading.
     *
     * @param request The serialized ad request
     * @param adLoadHandle Callbacks for load events
     * @return Result containing NativeAdResult on success, or Exception on failure
     */
    suspend fun loadNativeAd(
        request: String,
        timerEvent: TimerEvent,
        adLoadHandle: AdLoadHandle,
    ): Result<NativeAdResult> = withContext(dispatcherProvider.default) {
        // One mark serves two uses: the onBidLoaded callback and the remaining-time budget for
        // assets.
        val startTimeMark = clock.now()

        // This timer is recorded with failure tags in fetchBid if the bid fails. Otherwise nothing
        // in this class records it.
        timerEvent.start()
        // loadTimerEvent was started when this loader was constructed. Recording it here measures
        // the time from creation to this load call, and each call records it again.
        metricsRecorder.recordTimerEvent(
            loadTimerEvent,
        )

        val requestEvent = CountEvent(
            CountEventType.LOAD_ATTEMPT.eventName,
        )
        metricsRecorder.recordCountEvent(
            requestEvent.withTag(
                MetricDimension.AD_FORMAT.dimensionName,
                adFormat.name.lowercase(Locale.ROOT),
            ),
        )

        // Step 1: Load bid from ad server
        val bidResponse = fetchBid(
            bidRequest = request,
            timerEvent = timerEvent,
            adLoadHandle = adLoadHandle,
        ).getOrElse { return@withContext Result.failure(it) }

        // Step 2: Notify listener on main thread
        withContext(dispatcherProvider.main) {
            // The bid is reported to the listener before parsing and asset loading. A listener can
            // therefore see onBidLoaded and later still get onLoadError for the same load.
            adLoadHandle.onBidLoaded(
                createAdInfo(
                    adUnitId = adUnitId,
                    adPrice = bidResponse.price,
                    adCurrency = bidResponse.currency,
                ),
                startTimeMark,
                adMarkup = bidResponse.bid.markup,
            )
        }

        // Step 3: Parse bid response into native ad markup
        val bidResponseNativeAd = parseBidResponse(
            bidResponseJsonStr = bidResponse.adm,
            adMarkup = bidResponse.bid.markup,
            adLoadHandle = adLoadHandle,
        ).getOrElse {
            // parseBidResponse has already logged the failure and notified the listener, so this
            // only propagates it.
            return@withContext Result.failure(it)
        }

        // Step 4: Load all assets with timeout
        val nativeAdAssets = loadNativeAdWithTimeout(
            adMarkup = bidResponse.bid.markup,
            nativeAd = bidResponseNativeAd,
            adLoadHandle = adLoadHandle,
            startTimeMark = startTimeMark,
        ).getOrElse {
            // loadNativeAdWithTimeout has already notified the listener of both timeout and asset
            // failures.
            return@withContext Result.failure(it)
        }

        Result.success(
            NativeAdResult(
                bid = bidResponse,
                ad = bidResponseNativeAd,
                nativeAd = nativeAdAssets,
            ),
        )
    }

    /**
     * Fetches bid from the ad repository.
     *
     * @param bidRequest Serialized bid request
     * @param adLoadHandle Callbacks for error notification
     * @return Result containing BidResponse on success, or Exception on failure
     */
    private suspend fun fetchBid(
        bidRequest: String,
        timerEvent: TimerEvent,
        adLoadHandle: AdLoadHandle,
    ): Result<BidResponse> =
        when (val response = adRepository.loadBid(adUnitId, bidRequest)) {
            is ApiEnvelope.Success -> {
                Result.success(response.value)
            }

            is ApiEnvelope.Failure -> {
                // Every repository failure is tagged with the AD_BID_PARSE_ERROR code, whatever
                // kind of LoadError the envelope holds.
                val error = MolocoAdError.ErrorType.AD_BID_PARSE_ERROR
                metricsRecorder.recordTimerEvent(
                    timerEvent.withTag(
                        MetricDimension.RESULT.dimensionName,
                        StringDecoder.decode(413),
                    ).withTag(
                        MetricDimension.REASON.dimensionName,
                        error.errorCode.toString(),
                    ).withTag(
                        MetricDimension.AD_FORMAT.dimensionName,
                        adFormat.name.lowercase(java.util.Locale.ROOT),
                    ),
                )
                metricsRecorder.recordCountEvent(
                    CountEvent(
                        CountEventType.BID_FAILURE.eventName,
                    ).withTag(
                        MetricDimension.REASON.dimensionName,
                        error.errorCode.toString(),
                    ).withTag(
                        MetricDimension.AD_FORMAT.dimensionName,
                        adFormat.name.lowercase(java.util.Locale.ROOT),
                    ),
                )
                // No bid exists yet, so the listener receives no markup with this error.
                notifyListenerOnMainThread(
                    adLoadHandle = adLoadHandle,
                    loadError = response.value,
                    adMarkup = null,
                )
                // Callers get only the LoadError's string form. The structured error reaches the
                // listener alone.
                Result.failure(Exception(response.value.toString()))
            }
        }

    private suspend fun notifyListenerOnMainThread(
        adLoadHandle: AdLoadHandle,
        loadError: LoadError,
        adMarkup: AdMarkup?,
    ) {
        // Every onLoadError call in this class goes through here, so listener errors are always
        // delivered on the main dispatcher.
        withContext(dispatcherProvider.main) {
            adLoadHandle.onLoadError(
                loadError = loadError,
                adMarkup = adMarkup,
            )
        }
    }

    /**
     * Parses the bid response JSON into native ad markup.
     *
     * @param bidResponseJsonStr JSON string from ad server
     * @param adMarkup Markup passed along with the error notification
     * @param adLoadHandle Callbacks for error notification
     * @return Result containing NativeAdData on success, or Exception on failure
     */
    private suspend fun parseBidResponse(
        bidResponseJsonStr: String,
        adMarkup: AdMarkup,
        adLoadHandle: AdLoadHandle,
    ): Result<NativeAdData> =
        responseParser.parseNativeAd(bidResponseJsonStr).onFailure { error ->
            MolocoLogger.error(StringDecoder.decode(70829), StringDecoder.decode(70835), error)
            // Parse failures get a fixed NATIVE_AD_PARSING_ERROR, whatever exception the parser
            // raised.
            val loadError = createLoadError(
                adUnitId = adUnitId,
                errorType = MolocoAdError.ErrorType.AD_LOAD_FAILED,
                ipcError = NativeAdError.NATIVE_AD_PARSING_ERROR,
            )
            // The bid markup goes along with the error, unlike bid fetch failures, which have
            // none.
            notifyListenerOnMainThread(
                loadError = loadError,
                adMarkup = adMarkup,
                adLoadHandle = adLoadHandle,
            )
        }

    /**
     * Loads a fully parsed Native Ad.
     * Uses remaining load time to load and parse the native ad.
     *
     * @param adMarkup Markup passed along with the error notification
     * @param nativeAd Parsed bid with assets to load
     * @param adLoadHandle Callbacks for error notification
     * @param startTimeMark Time at which the load started
     * @return Result containing NativeAdAssets on success, or Exception on failure
     */
    suspend fun loadNativeAdWithTimeout(
        adMarkup: AdMarkup,
        nativeAd: NativeAdData,
        adLoadHandle: AdLoadHandle,
        startTimeMark: Long,
    ): Result<NativeAdAssets> {
        MolocoLogger.info(
            StringDecoder.decode(70829),
            formatMessage(StringDecoder.decode(70831), startTimeMark, StringDecoder.decode(70832)),
        )
        // The budget is counted from startTimeMark, which is taken before the bid fetch. Time
        // spent fetching and parsing the bid therefore shrinks the time left for loading assets.
        val renderTimeout = bidLoader.remainingTimeout(startTimeMark)
        // withTimeoutOrNull returns null only when the budget runs out, because convertParseResult
        // always returns an envelope. So null here means timeout, and the same budget is also
        // handed to the asset parser as its own limit.
        val convertedAd = withTimeoutOrNull(renderTimeout) {
            convertParseResult(
                nativeAd = nativeAd,
                renderTimeout = renderTimeout,
            )
        }

        MolocoLogger.info(StringDecoder.decode(70829), StringDecoder.decode(70833) + convertedAd)

        if (convertedAd == null) {
            MolocoLogger.warn(StringDecoder.decode(70829), StringDecoder.decode(70834))
            // A timeout is reported as a load-timeout error with OPERATION_TIMEOUT, which keeps it
            // distinct from asset failures.
            val loadError = createLoadError(
                adUnitId = adUnitId,
                errorType = MolocoAdError.ErrorType.AD_LOAD_TIMEOUT_ERROR,
                ipcError = RenderErrorCodes.OPERATION_TIMEOUT,
            )
            notifyListenerOnMainThread(
                loadError = loadError,
                adMarkup = adMarkup,
                adLoadHandle = adLoadHandle,
            )
            return Result.failure(Exception(loadError.toString()))
        } else if (convertedAd is ApiEnvelope.Failure) {
            // Asset failures carry the RenderError from the parser as the ipc error, under the
            // general load-failed type.
            val loadError = createLoadError(
                adUnitId = adUnitId,
                errorType = MolocoAdError.ErrorType.AD_LOAD_FAILED,
                ipcError = convertedAd.value,
            )
            notifyListenerOnMainThread(
                loadError = loadError,
                adMarkup = adMarkup,
                adLoadHandle = adLoadHandle,
            )
            return Result.failure(Exception(loadError.toString()))
        } else {
            // The null and Failure cases have already returned, so only Success can reach this
            // cast.
            return Result.success((convertedAd as ApiEnvelope.Success<NativeAdAssets>).value)
        }
    }

    /**
     * Parses native ad assets within the given time.
     *
     * @param assetsList Assets to load
     * @param timeout Time allowed for loading
     * @return Parsed NativeAdAssets or an error
     */
    private suspend fun parseNativeAds(
        assetsList: List<NativeAdData.Asset>,
        timeout: Duration,
    ): ApiEnvelope<NativeAdAssets, NativeAdParseException> {
        val result = parseNativeAdsWithContext(
            context,
            assetsList,
            timeout,
        )
        // A failure is only logged here. The envelope is returned unchanged so convertParseResult
        // can record the metrics.
        if (result is ApiEnvelope.Failure) {
            MolocoLogger.error(StringDecoder.decode(70829), StringDecoder.decode(70830), result.value)
        }
        return result
    }

    // Loads the assets and records the asset load metrics for the outcome
    private suspend fun convertParseResult(
        nativeAd: NativeAdData,
        renderTimeout: Duration,
    ): ApiEnvelope<NativeAdAssets, RenderError> {
        val selfStartTime = clock.now()
        val selfElapsedTime = clock.now() - selfStartTime
        // coerceAtLeast(0) keeps the asset timeout from going negative. For example, a 500 ms
        // renderTimeout with 3 ms elapsed gives 497 ms, and any overrun gives 0 ms.
        val remainingTime = (renderTimeout.inWholeMilliseconds - selfElapsedTime)
            .coerceAtLeast(0L)
            .milliseconds
        // The metrics tag picks the first label if any asset is a video, and the second label
        // otherwise.
        val assetType = if (nativeAd.assets.any { it is NativeAdData.Asset.VideoAsset }) {
            StringDecoder.decode(4215)
        } else {
            StringDecoder.decode(835)
        }.lowercase(Locale.ROOT)

        // The timer starts before the assets are parsed, so its duration covers the asset load. It
        // is recorded with result tags on each branch below.
        val parsingTimerEvent = metricsRecorder.startTimerEvent(ClientMetricsData.ASSETS_LOAD.eventName)
        metricsRecorder.recordCountEvent(
            CountEvent(
                CountEventType.ASSETS_LOAD_ATTEMPT.eventName,
            ).withTag(
                MetricDimension.AD_FORMAT.dimensionName,
                assetType,
            ),
        )
        // The asset list is taken as it is, so an empty list still goes to the parser.
        val assetList = nativeAd.assets
        val result = parseNativeAds(
            assetsList = assetList,
            timeout = remainingTime,
        )

        when (result) {
            is ApiEnvelope.Failure -> {
                val error = result.value
                MolocoLogger.info(StringDecoder.decode(70829), StringDecoder.decode(70836) + error.error)
                metricsRecorder.recordCountEvent(
                    CountEvent(
                        CountEventType.ASSETS_LOAD_RESULT.eventName,
                    ).withTag(
                        MetricDimension.RESULT.dimensionName,
                        StringDecoder.decode(413),
                    ).withTag(
                        MetricDimension.AD_FORMAT.dimensionName,
                        assetType,
                    ).withTag(
                        MetricDimension.REASON.dimensionName,
                        error.error.code,
                    ).withTag(
                        StringDecoder.decode(54754),
                        error.statusCode.toString(),
                    ),
                )
                metricsRecorder.recordTimerEvent(
                    parsingTimerEvent.withTag(
                        MetricDimension.RESULT.dimensionName,
                        StringDecoder.decode(413),
                    ).withTag(
                        MetricDimension.AD_FORMAT.dimensionName,
                        assetType,
                    ).withTag(
                        MetricDimension.REASON.dimensionName,
                        error.error.code,
                    ).withTag(
                        StringDecoder.decode(54754),
                        error.statusCode.toString(),
                    ),
                )
                // Only the RenderError is passed on. The status code goes to metrics alone.
                return ApiEnvelope.Failure(error.error)
            }

            is ApiEnvelope.Success -> {
                MolocoLogger.info(StringDecoder.decode(70829), StringDecoder.decode(70837))
                metricsRecorder.recordCountEvent(
                    CountEvent(
                        CountEventType.ASSETS_LOAD_RESULT.eventName,
                    ).withTag(
                        MetricDimension.RESULT.dimensionName,
                        StringDecoder.decode(412),
                    ).withTag(
                        MetricDimension.AD_FORMAT.dimensionName,
                        assetType,
                    ),
                )
                metricsRecorder.recordTimerEvent(
                    parsingTimerEvent.withTag(
                        MetricDimension.RESULT.dimensionName,
                        StringDecoder.decode(412),
                    ).withTag(
                        MetricDimension.AD_FORMAT.dimensionName,
                        assetType,
                    ),
                )
                return ApiEnvelope.Success(result.value)
            }
        }
    }

    companion object {
        const val TAG = "NativeAdLoader"
    }
}
