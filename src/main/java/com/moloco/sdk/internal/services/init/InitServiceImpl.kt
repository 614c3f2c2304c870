/*
 * Initializes the SDK for an app key and caches the result in two layers: an in-memory response
 * and a persisted copy in the repository. A call checks memory first, then the store, and only
 * then waits for a network fetch. initWithMetrics wraps initialize with a timer and a count event,
 * tagged with the result and a token that names the path taken. initWithRetry calls the init API
 * up to MAX_ATTEMPTS times and saves each success to the store. cachedResponse is shared state
 * that every initialize call reads first and that reset clears.
 */
package com.moloco.sdk.internal.services.init

import com.SigL360
import com.moloco.sdk.Init
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.publisher.MediationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InitServiceImpl(
    private val initApi: InitApi,
    private val store: SdkInitRepository,
    private val scope: CoroutineScope
) : InitService {

    /**
     * Set by a successful blocking fetch or by a store load. Once non-null, initialize returns it
     * without using the store or network until reset clears it.
     */
    private var cachedResponse: Init.SDKInitResponse? = null

    override fun getCachedResponse() = cachedResponse

    /**
     * Clears both cache layers, so the next initialize call falls through to a blocking network
     * fetch.
     */
    override suspend fun reset() {
        cachedResponse = null
        store.clear()
    }

    override suspend fun initWithMetrics(appKey: String, mediationInfo: MediationInfo): ApiEnvelope<Init.SDKInitResponse, InitFailure> {
        val recorder = MetricsRecorder.get()
        // The timer starts before initialize, so its duration covers cache lookups and every
        // network retry.
        val timer = recorder.startTimerEvent(ClientMetricsData.SDK_INIT_TIME.eventName)
        val outcome = initialize(appKey, mediationInfo, recorder)
        val dim = MetricDimension.RESULT
        // Any envelope other than Failure counts as success. In both branches the count and timer
        // events carry the same result tag plus the outcome token.
        when (outcome.callback) {
            is ApiEnvelope.Failure -> {
                recorder.recordCountEvent(CountEvent(CountEventType.SDK_INIT.eventName).withTag(dim.dimensionName, SigL360.d(413)).withTag(SigL360.d(1265), outcome.token))
                recorder.recordTimerEvent(timer.withTag(dim.dimensionName, SigL360.d(413)).withTag(SigL360.d(1265), outcome.token))
            }
            else -> {
                recorder.recordCountEvent(CountEvent(CountEventType.SDK_INIT.eventName).withTag(dim.dimensionName, SigL360.d(412)).withTag(SigL360.d(1265), outcome.token))
                recorder.recordTimerEvent(timer.withTag(dim.dimensionName, SigL360.d(412)).withTag(SigL360.d(1265), outcome.token))
            }
        }
        return outcome.callback
    }

    private suspend fun initialize(
        appKey: String,
        mediationInfo: MediationInfo,
        recorder: MetricsRecorder
    ): InitOutcome {
        // A memory hit returns at once, with no store read and no background refresh.
        cachedResponse?.let {
            MolocoLogger.info(SigL360.d(86724), SigL360.d(86739))
            return InitOutcome(ApiEnvelope.Success(it), SigL360.d(86740))
        }

        val cached = store.load(InitKey(appKey), recorder)
        if (cached != null) {
            MolocoLogger.info(SigL360.d(86724), SigL360.d(86741))
            // Memory is set before the refresh launches, so later calls take the memory path
            // instead of starting another refresh.
            cachedResponse = cached
            // Serve the persisted response now and refresh it in the background.
            scope.launch {
                MolocoLogger.info(SigL360.d(86724), SigL360.d(86725))
                // cached = true tags this refresh's attempt metrics. Its result goes only to the
                // store, so cachedResponse keeps the value loaded here.
                initWithRetry(appKey, mediationInfo, recorder, cached = true)
            }
            return InitOutcome(ApiEnvelope.Success(cached), SigL360.d(13685))
        }

        MolocoLogger.info(SigL360.d(86724), SigL360.d(86742))
        // The caller waits through every attempt and delay. On failure cachedResponse stays null,
        // so the next call fetches again.
        val result = initWithRetry(appKey, mediationInfo, recorder, cached = false)
        if (result is ApiEnvelope.Success) cachedResponse = result.value
        else MolocoLogger.info(SigL360.d(86724), SigL360.d(86743))
        return InitOutcome(result, SigL360.d(4239))
    }

    /**
     * Returns the first success, or the failure that ended the attempts.
     */
    suspend fun initWithRetry(
        appKey: String,
        mediationInfo: MediationInfo,
        recorder: MetricsRecorder,
        cached: Boolean
    ): ApiEnvelope<Init.SDKInitResponse, InitFailure> {
        // The loop runs at least once because MAX_ATTEMPTS is positive, so last is always assigned
        // before it is read.
        lateinit var last: ApiEnvelope<Init.SDKInitResponse, InitFailure>
        // Tries up to MAX_ATTEMPTS times while the failure is retryable, pausing between attempts.
        for (attempt in 0 until MAX_ATTEMPTS) {
            last = initApi.fetchInit(appKey, mediationInfo, recorder)
            when (val envelope = last) {
                is ApiEnvelope.Success -> {
                    MolocoLogger.info(SigL360.d(86724), SigL360.d(86729) + attempt + ')')
                    val key = InitKey(appKey)
                    MolocoLogger.info(SigL360.d(86724), SigL360.d(86730))
                    // The store is synced before the new response is saved under the same key.
                    store.sync(key, recorder)
                    MolocoLogger.info(SigL360.d(86724), SigL360.d(86731))
                    store.save(key, recorder, envelope.value)
                    recorder.recordCountEvent(
                        CountEvent(CountEventType.SDK_INIT_ATTEMPT.eventName)
                            .withTag(MetricDimension.RESULT.dimensionName, SigL360.d(412))
                            .withTag(MetricDimension.RETRY_ATTEMPT.dimensionName, attempt.toString())
                            .withTag(SigL360.d(15832), cached.toString())
                    )
                    return ApiEnvelope.Success(envelope.value)
                }
                is ApiEnvelope.Failure -> {
                    // The reason tag is the client error's type or the server's status code; for
                    // example, a ServerError with status 503 is tagged "503".
                    val dimValue = when (val error = envelope.value) {
                        is InitFailure.ClientError -> error.errorType
                        is InitFailure.ServerError -> error.statusCode
                    }
                    recorder.recordCountEvent(
                        CountEvent(CountEventType.SDK_INIT_ATTEMPT.eventName)
                            .withTag(MetricDimension.RESULT.dimensionName, SigL360.d(413))
                            .withTag(MetricDimension.RETRY_ATTEMPT.dimensionName, attempt.toString())
                            .withTag(MetricDimension.REASON.dimensionName, dimValue.toString())
                            .withTag(SigL360.d(15832), cached.toString())
                    )
                    MolocoLogger.info(SigL360.d(86724), SigL360.d(86733) + attempt + SigL360.d(86734) + dimValue)

                    // A non-retryable failure returns at once. Only a server error also syncs the
                    // store.
                    if (!shouldRetry(envelope)) {
                        when (val error = envelope.value) {
                            is InitFailure.ServerError ->
                                MolocoLogger.error(SigL360.d(86724), SigL360.d(86735) + error.statusCode + SigL360.d(86736))
                            else ->
                                MolocoLogger.error(SigL360.d(86724), SigL360.d(86737) + error)
                        }
                        if (envelope.value is InitFailure.ServerError) {
                            store.sync(InitKey(appKey), recorder)
                        }
                        return last
                    }

                    // A retryable failure waits DELAY_MS before the next pass. Attempts are
                    // numbered 0, 1 and 2 in the tags and logs.
                    delay(DELAY_MS)
                }
            }
        }

        // Reached only when all attempts returned retryable failures; last holds the final one.
        MolocoLogger.info(SigL360.d(86724), SigL360.d(86738) + last)
        return last
    }

    @Suppress("ConstPropertyName")
    private companion object {
        /**
         * Counts total calls, including the first, not extra retries.
         */
        const val MAX_ATTEMPTS = 3
        const val DELAY_MS = 1000L
    }
}
