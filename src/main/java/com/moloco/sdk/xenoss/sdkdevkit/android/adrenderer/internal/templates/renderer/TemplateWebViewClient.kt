/*
 * Tracks a WebView's page load for an ad template and turns its error callbacks into delayed
 * reloads, reported errors or counted metrics, exposing the outcome through renderedFlow,
 * finishedFlow and errorKindFlow. onPageStarted starts the load and render timers. Each error
 * callback raises an internal error flag, runs a script built from the failing URL, and uses the
 * script's boolean result to pick a branch; the flag is cleared once that branch has run.
 * onPageFinished tears down at once when the flag is clear, or waits for it to clear. tearDown
 * records a failed load if an error kind was set; otherwise it records success and waits for the
 * render result from the visibility handler.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.StringDecoder
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorKind
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.VisibilityEventHandler
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager
import com.safedk.android.utils.Logger
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import evbelor.vfito.LogFormatter2
import evbelor.vfito.LogMessageBuilder
import evbelor.vfito.MessageFormatter

/**
 * reportErrors only changes the pre-render branch in onReceivedError: when it is false, errors
 * whose kind is k.c.IGNORED are not just counted but go on to the retry and report branches.
 */
internal class TemplateWebViewClient(
    private val eventHandler: VisibilityEventHandler,
    private val metricsRecorder: MetricsRecorder,
    private val reportErrors: Boolean = true
) : WebViewClientCompat() {
    /**
     * Every coroutine here is launched on the main dispatcher, so collectors and delayed reloads
     * run on the same thread as the WebView callbacks that read and write these fields.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Collects _errorFlow after onPageFinished saw an unresolved error; cancelled once the flag
     * clears or when a reload starts.
     */
    private var errorObserverJob: Job? = null
    /**
     * Collects the visibility handler's flow after a successful load; cancelled after the first
     * value, on failure and before a reload.
     */
    private var eventCollectJob: Job? = null
    /**
     * At most one delayed reload is pending: retryLoad cancels the previous job before scheduling
     * a new one.
     */
    private var reloadJob: Job? = null
    /**
     * Set by reportError and used by tearDown as the failure reason tag; when null, a fixed
     * fallback tag is used.
     */
    private var lastErrorDescription: String? = null
    /**
     * Incremented by retryLoad and reset to 0 only when the handler reports a successful render,
     * so MAX_RETRY_COUNT bounds the reloads in a row before a render.
     */
    private var retryCount: Int = 0

    /**
     * Both timers are replaced on every onPageStarted, so a reload restarts the measurement;
     * pageLoadTimer is closed in tearDown and renderTimer in HandlerStateCollector.
     */
    private var pageLoadTimer: TimerEvent? = null
    private var renderTimer: TimerEvent? = null

    /**
     * Set only by HandlerStateCollector, and back to false in tearDown on failure; once true,
     * error callbacks only count errors or report isFatal() ones instead of retrying.
     */
    private val _renderedFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val renderedFlow: StateFlow<Boolean> = _renderedFlow
    private val _finishedFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val finishedFlow: StateFlow<Boolean> = _finishedFlow.asStateFlow()
    /**
     * A non-null value is what tearDown treats as a failed load; it is set by reportError and
     * onRenderProcessGone and never cleared here.
     */
    private val _errorKindFlow: MutableStateFlow<ErrorKind?> = MutableStateFlow(value = null)
    val errorKindFlow: StateFlow<ErrorKind?> = _errorKindFlow.asStateFlow()
    /**
     * True while an error callback's script result is pending. onPageFinished checks it to decide
     * between tearing down now and waiting.
     */
    private val _errorFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    companion object {
        const val TAG = "TemplateWebViewClientImpl"

        const val MILLIS_PER_SECOND: Long = 1_000L // 1 second in milliseconds

        // Retry load when failed
        const val MAX_RETRY_COUNT: Int = 5
        // The delay grows by MILLIS_PER_SECOND per attempt after this base: 2000 ms for the first
        // retry, 6000 ms for the fifth.
        const val BASE_RETRY_DELAY_MS: Long = 1000L

        const val MAX_LOAD_ATTEMPTS: Int = 8
    }

    /**
     * Runs for HTTP error responses on any request of the page. All decisions happen inside the
     * evaluateJavascript callback, which runs later.
     */
    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        response: WebResourceResponse
    ) {
        // Raised before the asynchronous script call, so an onPageFinished that arrives first
        // defers teardown until the callback below lowers the flag.
        _errorFlow.value = true
        MolocoLogger.info(
            StringDecoder.decode(70866),
            "${StringDecoder.decode(822)}${Thread.currentThread().name}${StringDecoder.decode(70898)}${response.statusCode}${StringDecoder.decode(70892)}${response.reasonPhrase}${StringDecoder.decode(70893)}${request.url}"
        )

        val jsonString = request.url.toString()
        view.evaluateJavascript(MessageFormatter.jsonFormat(StringDecoder.decode(70896), jsonString, StringDecoder.decode(6401))) {
            // toBoolean is true only for the text "true" in any letter case; any other script
            // result, such as null, takes the counting-only branch.
            val renderFlag = it.toBoolean()
            MolocoLogger.info(
                StringDecoder.decode(70866),
                "${StringDecoder.decode(822)}${Thread.currentThread().name}${StringDecoder.decode(70871)}$renderFlag"
            )
            if (renderFlag) {
                // After a successful render, HTTP errors are only counted and logged, never
                // retried or reported.
                if (_renderedFlow.value) {
                    metricsRecorder.recordCountEvent(
                        CountEvent(CountEventType.WEBVIEW_ERROR_COUNTED.metricName())
                            .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                            .withTag(StringDecoder.decode(18700), StringDecoder.decode(1178))
                            .withTag(MetricDimension.REASON.dimensionName(), response.statusCode.toString())
                            .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
                    )
                    MolocoLogger.info(
                        StringDecoder.decode(70866),
                        "${StringDecoder.decode(70873)}${response.statusCode}${StringDecoder.decode(70874)}"
                    )
                } else {
                    // Example: a 503 with retryCount 2 schedules a reload; a 404 is not retryable,
                    // so it is reported as HTTP_ERROR and tearDown will record a failed load.
                    if (isRetryableStatus(status = response.statusCode) && canRetry()) {
                        retryLoad(message = response.statusCode.toString(), status = response.statusCode, load = view)
                    } else {
                        reportError(
                            message = response.statusCode.toString(),
                            status = response.statusCode,
                            kind = ErrorKind.HTTP_ERROR
                        )
                        MolocoLogger.warn(StringDecoder.decode(70866), "${StringDecoder.decode(70875)}${_errorKindFlow.value}")
                    }
                }
            } else {
                // A false script result leaves the error state untouched and records only a
                // WEBVIEW_ERROR count.
                MolocoLogger.info(StringDecoder.decode(70866), StringDecoder.decode(70876))
                metricsRecorder.recordCountEvent(
                    CountEvent(CountEventType.WEBVIEW_ERROR.metricName())
                        .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                        .withTag(StringDecoder.decode(18700), StringDecoder.decode(1180))
                        .withTag(MetricDimension.REASON.dimensionName(), response.statusCode.toString())
                        .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
                )

            }
            // Lowering the flag wakes ErrorStateCollector if onPageFinished is already waiting on
            // it; that collector then runs tearDown.
            _errorFlow.value = false
        }

        super.onReceivedHttpError(view, request, response)
    }

    /**
     * Mirrors onReceivedHttpError for network-level errors, but the branch depends on what
     * h.classify returns for the error description.
     */
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        // Raised before the asynchronous script call for the same reason as in
        // onReceivedHttpError.
        _errorFlow.value = true
        MolocoLogger.info(
            StringDecoder.decode(70866),
            "${StringDecoder.decode(70891)}${error.errorCode}${StringDecoder.decode(70892)}${error.description}${StringDecoder.decode(70893)}${request.url}${StringDecoder.decode(70894)}${renderedFlow.value}${StringDecoder.decode(70895)}${finishedFlow.value}"
        )

        val jsonString = request.url.toString()
        view.evaluateJavascript(MessageFormatter.jsonFormat(StringDecoder.decode(70896), jsonString, StringDecoder.decode(6401))) {
            val renderFlag = it.toBoolean()

            MolocoLogger.info(
                StringDecoder.decode(70866),
                "${StringDecoder.decode(822)}${Thread.currentThread().name}${StringDecoder.decode(70877)}$renderFlag"
            )
            if (renderFlag) {
                // After render, only variants for which isFatal() is true are reported; the rest
                // are counted.
                if (_renderedFlow.value) {
                    MolocoLogger.info(StringDecoder.decode(70866), "${StringDecoder.decode(70881)}${error.description}")
                    // Classification uses only the description text; the error code goes only into
                    // the metric tags.
                    val errorVariant: g = h.classify(error.description.toString())
                    if (errorVariant.isFatal()) {
                        reportError(message = error.description.toString(), status = error.errorCode, kind = ErrorKind.WEBVIEW_ERROR)
                    } else {
                        metricsRecorder.recordCountEvent(
                            CountEvent(CountEventType.WEBVIEW_ERROR_COUNTED.metricName())
                                .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                                .withTag(StringDecoder.decode(18700), StringDecoder.decode(1178))
                                .withTag(MetricDimension.REASON.dimensionName(), error.description.toString())
                                .withTag(StringDecoder.decode(27588), error.errorCode.toString())
                                .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
                        )
                        MolocoLogger.info(
                            StringDecoder.decode(70866),
                            "${StringDecoder.decode(70882)}${error.description}${StringDecoder.decode(70874)}"
                        )
                    }
                } else {
                    val errorVariant: g = h.classify(error.description.toString())
                    // The IGNORED check runs before the retry check, so with reportErrors true an
                    // IGNORED variant is counted and never retried or reported.
                    if (errorVariant.getKind() == k.c.IGNORED && reportErrors) {
                        metricsRecorder.recordCountEvent(
                            CountEvent(CountEventType.WEBVIEW_ERROR_COUNTED.metricName())
                                .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                                .withTag(StringDecoder.decode(18700), StringDecoder.decode(1178))
                                .withTag(MetricDimension.REASON.dimensionName(), error.description.toString())
                                .withTag(StringDecoder.decode(27588), error.errorCode.toString())
                                .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
                        )

                        MolocoLogger.info(
                            StringDecoder.decode(70866),
                            "${StringDecoder.decode(70878)}${error.description}${StringDecoder.decode(70879)}${error.errorCode}${StringDecoder.decode(70880)}"
                        )
                    } else if (errorVariant.isRetryable() && canRetry()) {
                        // When no retry is left, or the variant is not retryable, the else branch
                        // below reports it as WEBVIEW_ERROR, and the next tearDown records a
                        // failed load.
                        retryLoad(message = error.description.toString(), status = error.errorCode, load = view)
                    } else {
                        reportError(message = error.description.toString(), status = error.errorCode, kind = ErrorKind.WEBVIEW_ERROR)
                    }
                }
            } else {
                MolocoLogger.info(StringDecoder.decode(70866), StringDecoder.decode(70876))
                metricsRecorder.recordCountEvent(
                    CountEvent(CountEventType.WEBVIEW_ERROR.metricName())
                        .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                        .withTag(StringDecoder.decode(18700), StringDecoder.decode(1180))
                        .withTag(MetricDimension.REASON.dimensionName(), error.description.toString())
                        .withTag(StringDecoder.decode(27588), error.errorCode.toString())
                        .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
                )
            }
            // Lowering the flag here is what lets a waiting ErrorStateCollector run tearDown.
            _errorFlow.value = false
        }

        super.onReceivedError(view, request, error)
    }

    /**
     * Records the crash, then marks the load as failed through errorKindFlow without calling
     * tearDown or changing finishedFlow.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.WEBVIEW_ERROR.metricName())
                .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(70899))
                .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
        )
        _errorKindFlow.value = ErrorKind.RENDER_PROCESS_GONE
        MolocoLogger.error(StringDecoder.decode(70866), StringDecoder.decode(31587))
        // Clears the error flag so a pending ErrorStateCollector, if one is collecting, runs
        // tearDown with the error kind now set.
        _errorFlow.value = false

        // Returning true tells the WebView the app handled the lost render process, so the app
        // process is not killed.
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)

        // Each loaded resource URL is passed on to CreativeInfoManager along with the view.
        CreativeInfoManager.onResourceLoaded(
            StringDecoder.decode(4182),
            view,
            url
        )
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger.d(StringDecoder.decode(70889))
        StringDecoder.decode(4182)
        CreativeInfoManager.onWebViewPageFinished(
            StringDecoder.decode(4182),
            view,
            url
        )
        // The shared page-finished logic lives in handlePageFinished, which also calls the
        // superclass.
        handlePageFinished(view, url)
    }

    /**
     * Entry point for end-of-load handling; it either tears down now or waits for pending error
     * callbacks to finish.
     */
    fun handlePageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        MolocoLogger.info(StringDecoder.decode(70866), "${StringDecoder.decode(70900)}${_errorFlow.value}")
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.WEBVIEW_PAGE_FINISHED.metricName())
                .withTag(StringDecoder.decode(70901), _errorFlow.value.toString())
        )
        // With no error callback pending, the outcome is already known, so tearDown runs now.
        if (!_errorFlow.value) {
            tearDown()
        } else {
            // A StateFlow first emits its current value (true, which does nothing) and later only
            // changed values, so the first false runs tearDown.
            errorObserverJob = scope.launch {
                _errorFlow.collect(ErrorStateCollector())
            }
        }
    }

    /**
     * The superclass response is passed through CreativeInfoManager, and whatever it returns is
     * served to the WebView.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        val response: WebResourceResponse? = super.shouldInterceptRequest(view, url)

        return CreativeInfoManager.onWebViewResponse(
            StringDecoder.decode(4182),
            view,
            url,
            response
        )
    }

    /**
     * Request-based overload; same pass-through as the URL version, with the request headers made
     * available.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val response: WebResourceResponse? = super.shouldInterceptRequest(view, request)

        return CreativeInfoManager.onWebViewResponseWithHeaders(
            StringDecoder.decode(4182),
            view,
            request,
            response
        )
    }

    /**
     * Called again after each retryLoad reload, which restarts both timers for the new attempt.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        MolocoLogger.info(StringDecoder.decode(70866), StringDecoder.decode(70890))

        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.WEBVIEW_PAGE_STARTED.metricName())
        )
        pageLoadTimer = metricsRecorder.startTimerEvent(ClientMetricsData.WEBVIEW_PAGE_LOAD_TIME.metricName())
        renderTimer = metricsRecorder.startTimerEvent(ClientMetricsData.WEBVIEW_RENDER_TIME.metricName())
    }

    /**
     * Decides the final load outcome from errorKindFlow. On success it starts waiting for the
     * render result. finishedFlow is set either way.
     */
    private fun tearDown(): Unit {
        MolocoLogger.info(StringDecoder.decode(70866), "${StringDecoder.decode(70884)}${_errorKindFlow.value == null}")

        _finishedFlow.value = true
        // A failed load stops render tracking and any pending reload, and does not collect render
        // events.
        if (_errorKindFlow.value != null) {
            MolocoLogger.info(StringDecoder.decode(70866), StringDecoder.decode(70885))
            _renderedFlow.value = false
            eventCollectJob?.cancel()
            reloadJob?.cancel()
            reloadJob = null

            metricsRecorder.recordCountEvent(
                CountEvent(CountEventType.WEBVIEW_PAGE_LOAD_RESULT.metricName())
                    .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                    .withTag(MetricDimension.REASON.dimensionName(), lastErrorDescription ?: StringDecoder.decode(1094))
            )
            pageLoadTimer?.let {
                metricsRecorder.recordTimerEvent(
                    it.withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                        .withTag(MetricDimension.REASON.dimensionName(), lastErrorDescription ?: StringDecoder.decode(1094)),
                )
            }

            return
        }

        MolocoLogger.info(StringDecoder.decode(70866), StringDecoder.decode(70886))
        metricsRecorder.recordCountEvent(CountEvent(CountEventType.WEBVIEW_PAGE_LOAD_RESULT.metricName()).withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(412)))
        pageLoadTimer?.let {
            metricsRecorder.recordTimerEvent(
                it.withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(412)),
            )
        }
        // Only the first emission counts, because HandlerStateCollector cancels this job inside
        // emit.
        eventCollectJob = scope.launch {
            eventHandler.sharedFlow.collect(HandlerStateCollector())
        }
    }

    /**
     * Marks the load as failed: the next tearDown sees the non-null kind and records a failure
     * with this message as the reason.
     */
    fun reportError(message: String, status: Int, kind: ErrorKind) {
        MolocoLogger.warn(
            StringDecoder.decode(70866),
            LogMessageBuilder.start(
                StringDecoder.decode(70883),
                message,
                StringDecoder.decode(64082),
                status,
                StringDecoder.decode(68179)
            ).append(kind).toString()
        )
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.WEBVIEW_ERROR.metricName())
                .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(413))
                .withTag(StringDecoder.decode(18700), StringDecoder.decode(1178))
                .withTag(MetricDimension.REASON.dimensionName(), message)
                .withTag(StringDecoder.decode(27588), status.toString())
                .withTag(StringDecoder.decode(70872), renderedFlow.value.toString()),
        )
        // Stored before the kind is published, so tearDown always finds the matching reason once
        // it sees a non-null kind.
        lastErrorDescription = message
        _errorKindFlow.value = kind
    }

    /**
     * True for 408, 429, any status below 400 and any status of 500 or above. For example, 404
     * gives false, while 503 and 302 give true.
     */
    fun isRetryableStatus(status: Int): Boolean {
        if (status == HttpStatusCode.RequestTimeout.value || status == HttpStatusCode.TooManyRequests.value || status < 400 || status >= 500) {
            return true
        }

        return false
    }

    fun canRetry(): Boolean {
        MolocoLogger.debug(
            StringDecoder.decode(70866),
            "${StringDecoder.decode(70887)}$retryCount${StringDecoder.decode(70888)}${retryCount < MAX_RETRY_COUNT}"
        )
        // With MAX_RETRY_COUNT 5, the sixth failure in a row without a successful render is
        // reported instead of retried.
        return retryCount < MAX_RETRY_COUNT
    }

    /**
     * Counts the attempt at once, but the reload itself waits for a growing delay and is skipped
     * if a render succeeds in the meantime.
     */
    fun retryLoad(message: String, status: Int, load: WebView) {
        MolocoLogger.info(StringDecoder.decode(70866), "${StringDecoder.decode(70902)}${retryCount + 1}")
        // Incremented before the delay is computed, so the first retry waits 1000 + 1 × 1000 =
        // 2000 ms.
        retryCount++
        metricsRecorder.recordCountEvent(
            CountEvent(CountEventType.WEBVIEW_RETRY.metricName())
                .withTag(StringDecoder.decode(18700), StringDecoder.decode(1178))
                .withTag(MetricDimension.RETRY_ATTEMPT.dimensionName(), retryCount.toString())
                .withTag(MetricDimension.REASON.dimensionName(), message.toString())
                .withTag(StringDecoder.decode(27588), status.toString()),
        )

        // Replacing the job keeps only the newest reload pending, so two quick failures trigger a
        // single reload.
        reloadJob?.cancel()
        reloadJob = scope.launch {
            delay((BASE_RETRY_DELAY_MS) + retryCount * MILLIS_PER_SECOND)
            // A render that succeeded during the delay makes the reload unnecessary, and
            // HandlerStateCollector has already reset retryCount.
            if (_renderedFlow.value) {
                MolocoLogger.info(StringDecoder.decode(70866), StringDecoder.decode(70867))
                return@launch
            }

            // Stops the old attempt's collectors so they cannot tear down or record results for a
            // page that is being reloaded.
            eventCollectJob?.cancel()
            errorObserverJob?.cancel()

            load.reload()
            MolocoLogger.info(StringDecoder.decode(70866), "${StringDecoder.decode(70868)}$retryCount")
        }
    }

    /**
     * Receives the render result from the visibility handler after a successful tearDown, records
     * the render metric and timer, and stops after the first value.
     */
    private inner class HandlerStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            MolocoLogger.info(StringDecoder.decode(70866), LogFormatter2.format(StringDecoder.decode(70870), value))
            // Publishing false here does not touch errorKindFlow, so a failed render does not mark
            // the load itself as failed.
            _renderedFlow.value = value
            // Cancels its own collecting job, so later handler emissions are ignored until
            // tearDown starts a new collection.
            eventCollectJob?.cancel()

            metricsRecorder.recordCountEvent(
                CountEvent(CountEventType.WEBVIEW_RENDER_RESULT.metricName())
                    .withTag(MetricDimension.EVENT.dimensionName(), if (value) StringDecoder.decode(412) else StringDecoder.decode(413))
            )
            renderTimer?.let {
                metricsRecorder.recordTimerEvent(
                    it.withTag(MetricDimension.EVENT.dimensionName(), if (value) StringDecoder.decode(412) else StringDecoder.decode(413)),
                )
            }
            // Only a successful render resets retries and drops any pending reload; a false value
            // leaves both as they are.
            if (value) {
                reloadJob?.cancel()
                reloadJob = null

                // Set retry count to zero for next possible error
                retryCount = 0
            }
        }
    }

    /**
     * Waits for the pending error callbacks of a finished page to resolve and then runs tearDown
     * once.
     */
    private inner class ErrorStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onErrorStateChanged(value)
        }

        /**
         * Log the status of error, call tearDown and that's it.
         */
        private suspend fun onErrorStateChanged(value: Boolean) {
            MolocoLogger.info(StringDecoder.decode(70866), LogFormatter2.format(StringDecoder.decode(70869), value))
            // Only a lowered flag means the error handling has decided the outcome; true values
            // mean a callback is still pending and are ignored.
            if (!value) {
                tearDown()
                // Only the first resolution counts: later error callbacks must not tear down again.
                errorObserverJob?.cancel()
            }
        }
    }
}
