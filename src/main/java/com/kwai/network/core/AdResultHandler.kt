/*
 * Wraps a typed result receiver so each network response or failure becomes at most one task
 * handed to the delegate, and uses the same callbacks to keep per-network-type CDN domain state in
 * CdnConfigManager current. onSuccess refreshes that state, then does one of three things:
 * dispatches an empty-body task, parses a retryable request's JSON envelope into a
 * ResponseWrapper, or parses a plain request's body into the delegate's result class. onFailure
 * forwards the failure and may move the configured domain to the next one in the list. All
 * outcomes go through dispatch, and mCallInProgress lets only the first callback on an instance be
 * processed.
 */
package com.kwai.network.core

import android.os.SystemClock
import android.text.TextUtils
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * Adapts an AdResult<T> to AdResult<Any?>: responses arrive untyped and are converted to the
 * delegate's result type before being handed over through dispatched tasks.
 */
class AdResultHandler<T>(delegate: AdService.AdResult<T>?) : AdService.AdResult<Any?> {
    companion object {
        private val TAG2: String
            get() = StringDecoder.decode(2719)
        /**
         * Caps read by reportError: once attemptCount exceeds 5 or reportCount exceeds 50, an
         * error is only logged and not reported.
         */
        private const val MAX_ATTEMPT_COUNT = 5
        private const val MAX_REPORT_COUNT = 50

        /**
         * Lives in the companion, so it is shared by every handler instance; onSuccess sets it to
         * 0 on each call, and reportError both checks it and includes it in the report.
         */
        @JvmField
        @Volatile
        var attemptCount: Int = 0

        /**
         * Also shared across instances; in this class reportError only reads it, as a cap and as a
         * report field.
         */
        @JvmField
        @Volatile
        var reportCount: Int = 0
    }

    /**
     * Receiver of the parsed result; when null, no parsing is attempted and a non-empty response
     * dispatches nothing.
     */
    @JvmField
    val delegate0: AdService.AdResult<T>? = delegate

    /**
     * Set by whichever of onSuccess or onFailure runs first and not cleared in this class, so
     * every later callback on the same instance is dropped.
     */
    @JvmField
    @Volatile
    var mCallInProgress: Boolean = false

    /**
     * Runs in a fixed order. First the duplicate-call guard, then the CDN domain-state refresh,
     * then the empty-body check. Last comes one of two parsing paths, chosen by whether the
     * request is a retryable BaseRequest. Each outcome reaches the delegate only through a task
     * passed to dispatch.
     */
    override fun onSuccess(requestData: AdService.AdRequest2?, responseData: Any?, callbackResult: AdService.AdResult.CallbackResult) {
        var resultObj: Any? = responseData
        var responseString: String? = resultObj as String?
        attemptCount = 0
        // A second callback on this instance is reported as an error rather than delivered, so the
        // delegate sees at most one outcome.
        if (mCallInProgress) {
            Logger4.logWarn(TAG2, StringDecoder.decode(2739))
            reportError(StringDecoder.decode(2740), requestData, null)
            return
        }
        mCallInProgress = true
        if (requestData != null) {
            val manager = CdnConfigManager
            // The refresh only runs with a ready, enabled config, a non-empty URL and at least one
            // header; otherwise the response goes straight to the body checks.
            if (manager.isReady() && manager.isEnabled() && !TextUtils.isEmpty(requestData.getUrl()) &&
                requestData.getHeaderList() != null && requestData.getHeaderList().size > 0) {
                val networkType: String = RequestSigner.resolveNetworkType()
                val logMessage: String = StringDecoder.decode(2741) + networkType
                Logger4.logInfo(StringDecoder.decode(2725), logMessage)
                try {
                    // modelMap holds a DomainLoadState per network type, which onFailure stores
                    // after switching domains for one particular network type; no entry means
                    // nothing to re-check.
                    val loadState: DomainLoadState? = manager.modelMap.get(networkType)
                    val configMap = manager.configItems
                    if (configMap.isEmpty() || loadState == null) {
                        Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2746))
                    } else {
                        // Example: a state stamped 45,000 ms ago gives elapsed 45000, below 60000,
                        // so it is only logged; at 61,000 ms with loading false the check
                        // proceeds.
                        val elapsed = SystemClock.elapsedRealtime() - loadState.timestamp
                        // Refresh at most once a minute and only if no other refresh is running
                        if (elapsed < 60000 || !loadState.loading.compareAndSet(false, true)) {
                            Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2738) + elapsed + StringDecoder.decode(2745))
                        } else {
                            try {
                                // When checkAndSwitch returns true the entry is dropped so later
                                // successes stop checking; otherwise the same state stays stored
                                // with its old timestamp, so every later success checks again.
                                if (manager.checkAndSwitch(networkType)) {
                                    manager.modelMap.remove(networkType)
                                    Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2742))
                                } else {
                                    manager.modelMap.put(networkType, loadState)
                                    Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2743))
                                }
                            } catch (e: Exception) {
                                Logger4.logWarnWithStack(StringDecoder.decode(2725), StringDecoder.decode(2744), e)
                            } finally {
                                // Releasing the flag in finally keeps a throwing checkAndSwitch
                                // from blocking later refreshes and onFailure switches that use
                                // this same state.
                                loadState.loading.set(false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger4.logWarnWithStack(StringDecoder.decode(2725), StringDecoder.decode(2747), e)
                }
            }
        }
        // A null or empty body never reaches parsing, even with delegate0 null: requests with one
        // fixed content type get EmptyResultRunnable, all others ErrorDispatchRunnable.
        if (resultObj == null || responseString.isNullOrEmpty()) {
            dispatch(if (TextUtils.equals(requestData?.getContentType(), StringDecoder.decode(2760))) EmptyResultRunnable(this, requestData, callbackResult) else ErrorDispatchRunnable(this, requestData, callbackResult))
            return
        }
        // Retryable BaseRequests carry a JSON envelope whose fields fill ResponseWrapper.code and
        // message, with one string field parsed as the result; other requests have their whole
        // body parsed as the result.
        if (requestData is BaseRequest && requestData.isRetryable()) {
            var codeResponseModel: ResponseWrapper<Any?>? = null
            if (delegate0 != null) {
                if (!TextUtils.isEmpty(responseString) && requestData.headers != null) {
                    var isResolved = false
                    // For secure requests with the fallback handler enabled, the handler found by
                    // a header value may supply replacement content; a non-empty replacement is
                    // used in place of the body for all parsing below.
                    if (requestData.isSecure() && AdCacheManager.fallbackHandler.isEnabled()) {
                        val handler = AdCacheManager.findHandler(requestData.headers[StringDecoder.decode(2750)])
                        if (handler != null) {
                            val resolved = handler.loadContent(responseString)
                            if (!TextUtils.isEmpty(resolved)) {
                                Logger4.logInfo(StringDecoder.decode(2751), StringDecoder.decode(2752) + requestData.getUrl() + StringDecoder.decode(1126) + resolved)
                                isResolved = true
                                responseString = resolved
                                resultObj = resolved
                            }
                        }
                    }
                    if (!isResolved) {
                        Logger4.logInfo(StringDecoder.decode(2751), StringDecoder.decode(2753) + requestData.getUrl() + StringDecoder.decode(1126) + responseString)
                    }
                }
                Logger4.logInfo(TAG2, StringDecoder.decode(2755) + requestData.getUrl() + ':' + responseString)
                var parsedByCallback = false
                // If parsing here throws, an error task is dispatched and parsedByCallback is set,
                // so the generic-type path below is skipped.
                if (delegate0 is AdService.AdCallback<*>) {
                    try {
                        val json = JSONObject(responseString)
                        json.optInt(StringDecoder.decode(2737))
                        json.optString(StringDecoder.decode(2736))
                        val responseWrapper = ResponseWrapper<Any?>()
                        responseWrapper.code = json.optInt(StringDecoder.decode(2512))
                        responseWrapper.message = json.optString(StringDecoder.decode(710))
                        json.optString(StringDecoder.decode(2735))
                        val dataJsonString = json.optString(StringDecoder.decode(184))
                        // A result class whose string form equals a fixed decoded name keeps the
                        // data field as a raw string; any other class needs a no-arg constructor
                        // and must implement JsonModel, or the thrown exception sends an
                        // ErrorReporter task.
                        if (TextUtils.equals(StringDecoder.decode(2749), delegate0.resultClass.toString())) {
                            responseWrapper.result = dataJsonString
                        } else if (!TextUtils.isEmpty(dataJsonString)) {
                            val instance = delegate0.resultClass.newInstance() ?: throw NullPointerException(StringDecoder.decode(2748))
                            (instance as JsonModel).parseJson(JSONObject(dataJsonString))
                            responseWrapper.result = instance
                        } else {
                            // An empty data field gives a wrapper with a null result, which is
                            // still dispatched by its code.
                            responseWrapper.result = null
                        }
                        codeResponseModel = responseWrapper
                        parsedByCallback = true
                    } catch (e: Exception) {
                        // codeResponseModel is still null here because it is assigned only after a
                        // full parse, so no second task is dispatched below.
                        dispatch(ErrorReporter(this, e, requestData, callbackResult))
                        parsedByCallback = true
                    }
                }
                // Fall back to the generic type argument of the delegate's interface
                if (!parsedByCallback) {
                    try {
                        // Reads the first type argument of the delegate class's first implemented
                        // interface, e.g. a delegate implementing AdResult<Foo> yields Foo; a
                        // delegate without such an interface throws and gets LoadErrorRunnable.
                        val parameterizedType = (delegate0.javaClass.genericInterfaces[0] ?: throw NullPointerException(StringDecoder.decode(2757))) as ParameterizedType
                        val genericClass = parameterizedType.actualTypeArguments[0]
                        val responseWrapper = ResponseWrapper<Any?>()
                        // Assigned before parsing, so the catch must null it again to keep a
                        // half-filled wrapper from being dispatched.
                        codeResponseModel = responseWrapper
                        val json = JSONObject(responseString)
                        json.optInt(StringDecoder.decode(2737))
                        json.optString(StringDecoder.decode(2736))
                        responseWrapper.code = json.optInt(StringDecoder.decode(2512))
                        responseWrapper.message = json.optString(StringDecoder.decode(710))
                        json.optString(StringDecoder.decode(2735))
                        val dataJson: String = json.optString(StringDecoder.decode(184))
                        if (TextUtils.equals(StringDecoder.decode(2749), genericClass.toString())) {
                            responseWrapper.result = dataJson
                        } else if (!TextUtils.isEmpty(dataJson)) {
                            val instance = (genericClass as Class<*>).newInstance() ?: throw NullPointerException(StringDecoder.decode(2748))
                            (instance as JsonModel).parseJson(JSONObject(dataJson))
                            responseWrapper.result = instance
                        } else {
                            responseWrapper.result = null
                        }
                    } catch (e: Exception) {
                        dispatch(LoadErrorRunnable(this, e, requestData, callbackResult))
                        codeResponseModel = null
                    }
                }
            }
            // Only a fully parsed wrapper reaches here; null means a failure task was already
            // dispatched or delegate0 is null.
            if (codeResponseModel != null) {
                // Only code 200 counts as success, both for the handler's error tracking and for
                // choosing SuccessReportRunnable over ErrorReportRunnable.
                val isSuccess = codeResponseModel.code == 200
                val code = codeResponseModel.code
                val message = codeResponseModel.message.orEmpty()
                // On success the handler's error count is always reset. On failure an error is
                // recorded only for two specific messages, one of them only with code 400.
                if (requestData.headers != null && requestData.isSecure()) {
                    // The same header value used for content replacement above picks the handler
                    // whose error state is updated.
                    val requestId = requestData.headers[StringDecoder.decode(2750)].orEmpty()
                    if (!TextUtils.isEmpty(requestId)) {
                        val handler = AdCacheManager.findHandler(requestId)
                        if (handler != null && AdCacheManager.fallbackHandler.isEnabled()) {
                            if (isSuccess) {
                                handler.reset()
                            } else if (!TextUtils.isEmpty(message) && ((code == 400 && message == StringDecoder.decode(2758)) || message.equals(StringDecoder.decode(2759)))) {
                                handler.recordError(message)
                            }
                        }
                    }
                }
                dispatch(if (codeResponseModel.code == 200) SuccessReportRunnable(this, requestData, codeResponseModel, callbackResult) else ErrorReportRunnable(this, requestData, codeResponseModel, callbackResult))
            }
            return
        }
        // Non-retryable path: the whole body, not an envelope field, becomes the result.
        var resultObj2: Any? = null
        if (delegate0 != null) {
            try {
                // A delegate that is not an AdCallback has no result class here, so resultObj2
                // stays null and DispatchTask is sent.
                if (delegate0 !is AdService.AdCallback<*>) {
                    resultObj2 = null
                } else if (!TextUtils.equals(StringDecoder.decode(2749), delegate0.resultClass.toString())) {
                    resultObj2 = if (!TextUtils.isEmpty(responseString)) {
                        val instance = delegate0.resultClass.newInstance() ?: throw NullPointerException(StringDecoder.decode(2748))
                        (instance as JsonModel).parseJson(JSONObject(responseString))
                        instance
                    } else {
                        null
                    }
                } else {
                    resultObj2 = resultObj
                }
                // A null result, from a non-AdCallback delegate or an empty parse input, is
                // reported through DispatchTask instead of DataDispatchRunnable.
                if (resultObj2 == null) {
                    dispatch(DispatchTask(this, requestData, callbackResult))
                }
            } catch (e: Exception) {
                resultObj2 = null
                dispatch(ErrorReportTask(this, e, requestData, callbackResult))
            }
        }
        // Non-null only after a successful parse, so DataDispatchRunnable, DispatchTask and
        // ErrorReportTask are never sent together.
        if (resultObj2 != null) {
            dispatch(DataDispatchRunnable(this, requestData, resultObj2, callbackResult))
        }
    }

    /**
     * Forwards the failure to the delegate first, then, if the CDN config applies, moves the
     * configured domain for the current network type to the next entry in its list.
     */
    override fun onFailure(requestData: AdService.AdRequest2?, exception: Exception?, callbackResult: AdService.AdResult.CallbackResult) {
        // Stays empty unless a next domain is found, and an empty value skips the switch below.
        var newUrl = ""
        // A duplicate callback is only logged here, unlike onSuccess, which also reports it.
        if (mCallInProgress) {
            Logger4.logWarn(TAG2, StringDecoder.decode(2720))
            return
        }
        mCallInProgress = true
        // The delegate's failure task is queued before any domain-switch work and does not depend
        // on its outcome.
        dispatch(Runnable { delegate0?.onFailure(requestData, exception, callbackResult) })
        // Built now so the same text goes to AnalyticsLogger if a switch happens.
        val errorMessage = StringDecoder.decode(2721) + callbackResult.info + StringDecoder.decode(2722) + exception?.message
        if (requestData != null) {
            val manager = CdnConfigManager
            if (manager.isReady() && manager.isEnabled() &&
                !TextUtils.isEmpty(requestData.getUrl()) && requestData.getHeaderList() != null && requestData.getHeaderList().size > 0) {
                // An empty resolved host ends the method without a switch.
                val originalHost = manager.resolveHost(RequestSigner.resolveNetworkType(), requestData.getUrl())
                if (!TextUtils.isEmpty(originalHost)) {
                    val networkType = RequestSigner.resolveNetworkType()
                    Logger4.logDebug(StringDecoder.decode(2725), StringDecoder.decode(2724) + networkType + ' ' + originalHost)
                    // The host currently cached for this network type; the switch happens only
                    // when it equals originalHost.
                    val configuredHost = manager.urlCache.get(networkType)
                    try {
                        // A missing index counts as 0, so the first failure moves to the second
                        // domain.
                        val currentIndex = manager.indexCache.get(networkType) ?: 0
                        val configItem = manager.configItems.get(networkType)
                        val urlList = configItem?.domains
                        if (urlList != null && !urlList.isEmpty()) {
                            val listSize = urlList.size
                            // Example: with three domains and currentIndex 1, nextIndex is 2; with
                            // currentIndex 2, nextIndex 3 reaches the size and becomes 0 after the
                            // preloader starts on the preload domains.
                            var nextIndex = currentIndex + 1
                            // Wrap around to the first domain once the list is exhausted
                            if (nextIndex >= listSize) {
                                Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2727))
                                CdnDomainPreloader.start(manager.configItems.get(networkType)?.preloadDomains)
                                nextIndex = 0
                            }
                            newUrl = urlList.get(nextIndex)
                        }
                    } catch (e: Exception) {
                        Logger4.logWarnWithStack(StringDecoder.decode(2725), StringDecoder.decode(2729), e)
                    }
                    // Both hosts must be known and equal; a failure reported for a host other than
                    // the cached one leaves the configuration unchanged.
                    if (!newUrl.isEmpty() && !originalHost.isNullOrEmpty() && !configuredHost.isNullOrEmpty()) {
                        if (TextUtils.equals(originalHost, configuredHost)) {
                            // Reuses the stored state when present so its loading flag also guards
                            // against onSuccess's refresh; otherwise a new state is stamped with
                            // the current time.
                            val state = manager.modelMap.get(networkType) ?: DomainLoadState(SystemClock.elapsedRealtime())
                            // Only one caller at a time may switch; a caller that loses the race
                            // just logs.
                            if (state.loading.compareAndSet(false, true)) {
                                try {
                                    manager.updateUrl(networkType, newUrl)
                                    // For one particular network type the state is stored, which
                                    // lets onSuccess re-check the domain once a minute has passed
                                    // since its timestamp.
                                    if (networkType == StringDecoder.decode(1333)) {
                                        Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2731))
                                        manager.modelMap.put(networkType, state)
                                    } else {
                                        Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2732))
                                    }
                                    AnalyticsLogger.INSTANCE.logTiming(originalHost, newUrl, false, errorMessage)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // Released in finally so an exception from updateUrl or
                                    // logging cannot leave switches for this state blocked.
                                    state.loading.set(false)
                                }
                            } else {
                                Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2733))
                            }
                        } else {
                            Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2734))
                        }
                    } else {
                        Logger4.logInfo(StringDecoder.decode(2725), StringDecoder.decode(2734))
                    }
                }
            }
        }
    }

    /**
     * Runs the task on the executor registered with ServiceManager; if none is registered, the
     * task is dropped and the delegate gets no callback.
     */
    fun dispatch(runnable: Runnable) {
        val executorProvider = ServiceManager.get(ExecutorProvider::class.java)
        if (executorProvider != null) {
            executorProvider.execute(runnable)
        }
    }

    /**
     * Always logs, but sends a realtime JSON report only while both shared counters are within
     * their caps, e.g. attemptCount 6 stops it while 5 still reports.
     */
    fun reportError(reportCode: String, requestAdRequest: AdService.AdRequest2?, exception: Exception?) {
        var msg = StringDecoder.decode(2761) + reportCode + ' ' + exception?.message
        Logger4.logWarn(TAG2, msg)
        if (attemptCount > MAX_ATTEMPT_COUNT) {
            return
        }
        if (reportCount > MAX_REPORT_COUNT) {
            return
        }
        val json = JSONObject()
        // This decoded default fills in both the URL when there is no request and the message when
        // the exception or its message is null.
        msg = StringDecoder.decode(823)
        val url = requestAdRequest?.getUrl() ?: msg
        json.put(StringDecoder.decode(97), url)
        json.put(StringDecoder.decode(2762), attemptCount)
        json.put(StringDecoder.decode(2763), reportCount)
        val message = exception?.message
        if (message != null) {
            msg = message
        }
        json.put(StringDecoder.decode(2546), msg)
        json.put(StringDecoder.decode(2512), reportCode)
        (Placement2.errorReporter as BaseEventReporter).reportRealtimeJson(StringDecoder.decode(2764), json)
    }
}
