/*
 * Loads HTML ad markup into a WebView set up for JavaScript, DOM storage and autoplay, and reports
 * whether the markup rendered within a time limit. loadMarkup hands the markup to
 * MolocoAdsNetworkBridge and then waits on the client's rendered and error flows. It records a
 * count metric and a timer metric tagged with the WebView version, then returns Success or a
 * Failure carrying an ErrorKind. collectMraidEvents starts a Main-thread coroutine that feeds
 * media playback policies into EventCollector, which switches the autoplay setting and publishes
 * an orientation state. Cancelling the scope on detach stops that collection, and destroy detaches
 * the view before releasing it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import com.StringDecoder
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.OrientationMode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.OrientationState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorKind
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.VisibilityEventHandler
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.internal.partials.MolocoAdsNetworkBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * The client passed in is the only source of render, error and finished signals, so a custom
 * client must emit on renderedFlow and errorKindFlow or loadMarkup can only time out. canRetry is
 * used only to build the default client.
 */
internal class TemplateWebView(
    context: Context,
    private val eventHandler: VisibilityEventHandler,
    private val mediaHandler: MediaEventHandler,
    private val metricsRecorder: MetricsRecorder,
    canRetry: Boolean = true,
    private val webViewClient: TemplateWebViewClient = TemplateWebViewClient(eventHandler, metricsRecorder, canRetry),
) : WebView(context) {
    /**
     * Bound to the Main dispatcher and cancelled in onDetachedFromWindow. Once cancelled, any
     * later collectMraidEvents call launches a coroutine that is cancelled at once and never
     * collects.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Starts at NONE, is written only by EventCollector, and is exposed read-only through
     * getOrientationStateFlow.
     */
    private val _orientationState =
        MutableStateFlow(OrientationState(OrientationMode.NONE))

    /**
     * This is the client's flow instance itself, so observers see the same error value that
     * loadMarkup waits on.
     */
    private val errorState: StateFlow<ErrorKind?> = webViewClient.errorKindFlow

    /**
     * Mirrors the client's finishedFlow unchanged. Nothing in this class writes it.
     */
    private val gestureRequiredState: StateFlow<Boolean> = webViewClient.finishedFlow

    init {
        // The client is installed before any load, so the render and error flows get callbacks
        // from the first page onward.
        setWebViewClient(webViewClient)

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        with(settings) {
            // Prevent zooming. Ads will not be zoomable.
            setSupportZoom(false)
            javaScriptEnabled = true
            isSaveEnabled = false
            domStorageEnabled = true
            // Autoplay is allowed at start. EventCollector may later set this back to requiring a
            // gesture.
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = false
            allowContentAccess = false
        }

        // Set background color to transparent.
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Off-screen rendering is switched off, so the ad is always measured normally.
        if (false) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Every touch is first passed to DetectTouchUtils along with this view. The return value is
     * still the superclass result, so normal touch handling is not changed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(4182), this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MolocoLogger.info(StringDecoder.decode(70845), StringDecoder.decode(70862))
        // Stops the flow collection started by collectMraidEvents. Both destroy and removal from
        // the parent reach this point when the view is attached.
        scope.cancel()
    }

    /**
     * Runs on Main because WebView loading must happen on the UI thread. There are five outcomes:
     * the load call throws (LOAD), the timeout passes (WEBVIEW_TIMEOUT), the client reports an
     * error (that error), render succeeds (Success), or neither signal holds when read back
     * (MRAID_RENDER). Each outcome records exactly one count event and one timer event. For
     * example, with a 5000 ms limit and rendered set at 1200 ms the wait ends early and Success is
     * returned; if nothing arrives by 5000 ms, the null branch runs.
     */
    suspend fun loadMarkup(markup: String, webViewLoadMarkupTimeoutMillis: Long): ApiEnvelope<Unit, ErrorKind> {
        return withContext(Dispatchers.Main) {
            val eventName = StringDecoder.decode(413)
            val tag = StringDecoder.decode(70843)
            // The timer starts before the version lookup and the load, so the recorded time covers
            // the whole wait, including the time-out path.
            val elapsedTotal = metricsRecorder.startTimerEvent(ClientMetricsData.LOAD_MARKUP_TIME.metricName())
            // Read once and added as a tag on every metric this call records.
            val version = readWebViewVersion()

            MolocoLogger.info(tag = StringDecoder.decode(70845), message = StringDecoder.decode(70844) + version)

            try {
                // Both the base URL and the history URL are null. Only an exception thrown
                // synchronously by this call is caught here; later load failures arrive through
                // errorKindFlow.
                MolocoAdsNetworkBridge.webviewLoadDataWithBaseURL(
                    this@TemplateWebView,
                    null,
                    markup,
                    StringDecoder.decode(250),
                    StringDecoder.decode(251),
                    null,
                )
            } catch (e: Exception) {
                MolocoLogger.error(StringDecoder.decode(70845), StringDecoder.decode(70852), e)

                metricsRecorder.recordCountEvent(
                    CountEvent(CountEventType.WEBVIEW_LOAD_RESULT.metricName())
                        .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                        .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(58992))
                        .withTag(tag, version),
                )

                metricsRecorder
                    .recordTimerEvent(
                        elapsedTotal
                            .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                            .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(58992))
                            .withTag(tag, version),
                    )

                return@withContext ApiEnvelope.Failure(ErrorKind.LOAD)
            }

            // Wait until rendered flag is set or timeout.
            when (
                withTimeoutOrNull(webViewLoadMarkupTimeoutMillis) {
                    // Flag to determine if the markup is rendered or error occurred.
                    combine(webViewClient.renderedFlow, webViewClient.errorKindFlow) { rendered, errorKind ->
                        rendered to errorKind
                    }.first { (rendered, ek) -> rendered || ek != null }
                }
            ) {
                // withTimeoutOrNull returns null only when neither rendered nor an error shows up
                // before webViewLoadMarkupTimeoutMillis passes.
                null -> {
                    MolocoLogger.error(StringDecoder.decode(70845), StringDecoder.decode(70846))

                    metricsRecorder.recordCountEvent(
                        CountEvent(CountEventType.WEBVIEW_LOAD_RESULT.metricName())
                            .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                            .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(70847))
                            .withTag(tag, version),
                    )

                    metricsRecorder
                        .recordTimerEvent(
                            elapsedTotal
                                .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                                .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(70847))
                                .withTag(tag, version),
                        )

                    return@withContext ApiEnvelope.Failure(ErrorKind.WEBVIEW_TIMEOUT)
                }

                else -> {
                    // The current flow values are read again here instead of using the pair that
                    // matched. Because the error is checked first, a load that is both rendered
                    // and errored is reported as a failure.
                    val rendered = webViewClient.renderedFlow.value
                    val errorKind = webViewClient.errorKindFlow.value

                    if (errorKind != null) {
                        MolocoLogger.error(StringDecoder.decode(70845), StringDecoder.decode(70848) + errorKind.name)

                        metricsRecorder.recordCountEvent(
                            CountEvent(CountEventType.WEBVIEW_LOAD_RESULT.metricName())
                                .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                                .withTag(MetricDimension.REASON.dimensionName(), errorKind.name)
                                .withTag(tag, version),
                        )

                        metricsRecorder
                            .recordTimerEvent(
                                elapsedTotal
                                    .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                                    .withTag(MetricDimension.REASON.dimensionName(), errorKind.name)
                                    .withTag(tag, version),
                            )
                        return@withContext ApiEnvelope.Failure(errorKind)
                    } else if (rendered) {
                        // The success path tags a different event name and carries no reason tag,
                        // unlike the failure paths.
                        MolocoLogger.info(StringDecoder.decode(70845), StringDecoder.decode(70849))
                        metricsRecorder
                            .recordCountEvent(
                                CountEvent(CountEventType.WEBVIEW_LOAD_RESULT.metricName())
                                    .withTag(MetricDimension.EVENT.dimensionName(), StringDecoder.decode(412))
                                    .withTag(tag, version),
                            )
                        metricsRecorder
                            .recordTimerEvent(
                                elapsedTotal.withTag(
                                    MetricDimension.EVENT.dimensionName(),
                                    StringDecoder.decode(412),
                                ).withTag(tag, version),
                            )
                        return@withContext ApiEnvelope.Success(Unit)
                    } else {
                        // Reached only if both values no longer meet the wait condition when read
                        // back; this is reported as an MRAID render failure.
                        MolocoLogger.warn(StringDecoder.decode(70845), StringDecoder.decode(70850))

                        metricsRecorder
                            .recordCountEvent(
                                CountEvent(CountEventType.WEBVIEW_LOAD_RESULT.metricName())
                                    .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                                    .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(70851))
                                    .withTag(tag, version),
                            )

                        metricsRecorder
                            .recordTimerEvent(
                                elapsedTotal
                                    .withTag(MetricDimension.EVENT.dimensionName(), eventName)
                                    .withTag(MetricDimension.REASON.dimensionName(), StringDecoder.decode(70851))
                                    .withTag(tag, version),
                            )

                        return@withContext ApiEnvelope.Failure(ErrorKind.MRAID_RENDER)
                    }
                }
            }
        }
    }

    /**
     * Each call launches its own collector, so calling it twice applies every policy twice.
     * Cancelling the scope on detach makes collect throw a CancellationException, and this catch
     * logs it too.
     */
    fun collectMraidEvents(creative: MraidCreative) {
        scope.launch {
            try {
                mediaHandler.eventFlow
                    .collect(
                        EventCollector(
                            webView = this@TemplateWebView,
                            creative = creative,
                        ),
                    )
            } catch (e: Exception) {
                MolocoLogger.info(StringDecoder.decode(70845), StringDecoder.decode(70858), e)
            }
        }
    }

    /**
     * Keeps a reference to the outer view so it can change its settings and write its private
     * orientation flow.
     */
    private class EventCollector(
        private val webView: TemplateWebView,
        private val creative: MraidCreative,
    ) : FlowCollector<MediaEventHandler.PlaybackPolicy> {
        override suspend fun emit(value: MediaEventHandler.PlaybackPolicy) {
            handleEvent(value)
        }

        /**
         * The setting is updated first, then logged, then the orientation is published. A policy
         * other than the two named ones leaves the setting as it is. An exception anywhere is
         * logged and does not end the collection.
         */
        private suspend fun handleEvent(policy: MediaEventHandler.PlaybackPolicy) {
            try {
                MolocoLogger.info(StringDecoder.decode(70845), StringDecoder.decode(70855) + policy)
                // WebView settings are touched only on Main, even though the collecting scope
                // already runs there.
                withContext(Dispatchers.Main) {
                    webView.settings.apply {
                        mediaPlaybackRequiresUserGesture = when (policy) {
                            // Require manual play
                            MediaEventHandler.PlaybackPolicy.REQUIRE_USER_GESTURE -> true
                            // Autoplay allowed when possible
                            MediaEventHandler.PlaybackPolicy.AUTOPLAY -> false
                            else -> mediaPlaybackRequiresUserGesture
                        }
                    }
                }
                // Log the current state of `mediaPlaybackRequiresUserGesture` for debugging.
                MolocoLogger.info(
                    StringDecoder.decode(70845),
                    StringDecoder.decode(70854) + webView.settings.mediaPlaybackRequiresUserGesture,
                )

                // Only REQUIRE_USER_GESTURE reads the creative's MRAID state and calls remove on
                // the creative; AUTOPLAY and any other policy reset the orientation to NONE.
                if (policy == MediaEventHandler.PlaybackPolicy.REQUIRE_USER_GESTURE) {
                    MolocoLogger.info(StringDecoder.decode(70845), StringDecoder.decode(70853) + creative.stateFlow.value)
                    // Update the orientation state from the current MRAID state.
                    webView._orientationState.value =
                        MraidState.MraidStateMapper.toOrientationState(creative.stateFlow.value)
                    creative.remove()
                } else {
                    MolocoLogger.info(
                        StringDecoder.decode(70845),
                        StringDecoder.decode(70856),
                    )
                    webView._orientationState.value =
                        OrientationState(OrientationMode.NONE)
                }
            } catch (e: Exception) {
                MolocoLogger.info(StringDecoder.decode(70845), StringDecoder.decode(70857), e)
            }
        }
    }

    /**
     * Release the WebView to avoid memory leaks.
     * Do not use the WebView instance after this call.
     */
    override fun destroy() {
        // The order matters. Leaving the parent can trigger onDetachedFromWindow, which cancels
        // the scope, before child views are removed and the native WebView is released.
        val parentView = parent as? ViewGroup

        // Remove the WebView from its parent view.
        parentView?.removeView(this)
        removeAllViews()
        super.destroy()
    }

    fun getOrientationStateFlow(): StateFlow<OrientationState> {
        return _orientationState
    }

    fun getErrorFlow(): StateFlow<ErrorKind?> = errorState

    /**
     * Exposes the client's finishedFlow as it is.
     */
    fun getGestureRequiredFlow(): StateFlow<Boolean> = gestureRequiredState

    /**
     * Never throws; every failure ends in the unknown value. On API 26 and later, the version
     * comes from the current WebView provider package, and a null package gives the unknown value.
     * Below API 26, the candidates are tried in order. For example, if the first is not installed
     * and the second reports an empty versionName, the third one's non-empty versionName is
     * returned.
     */
    private fun readWebViewVersion(): String {
        val unknownVersion = StringDecoder.decode(1094)
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val webViewPackage = WebView.getCurrentWebViewPackage()
                webViewPackage?.versionName ?: unknownVersion
            } else {
                val packageManager = context.packageManager
                val candidates = listOf(
                    StringDecoder.decode(19797),
                    StringDecoder.decode(55162),
                    StringDecoder.decode(27049),
                )
                // Return the first installed package that reports a non-empty version.
                for (pkg in candidates) {
                    val info = try {
                        packageManager.getPackageInfo(pkg, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // The continue inside the try expression skips a package that is not
                        // installed and moves on to the next candidate.
                        continue
                    }
                    MolocoLogger.info(
                        StringDecoder.decode(70845),
                        StringDecoder.decode(70863) + pkg + StringDecoder.decode(70864) + info.versionName,
                    )
                    val versionName = info.versionName
                    if (!versionName.isNullOrEmpty()) {
                        return versionName
                    }
                }
                unknownVersion
            }
        } catch (e: Exception) {
            // Any other failure, such as one from the package manager, is logged as a warning and
            // gives the unknown value instead of failing the load.
            MolocoLogger.warn(StringDecoder.decode(70845), StringDecoder.decode(70865), e)
            unknownVersion
        }
    }

    companion object {
        private const val TAG = "TemplateWebView"
        private const val WEBVIEW_VERSION_KEY = "webview_version"
    }
}
