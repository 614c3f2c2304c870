/*
 * Runs one ad unit from request to close. It keeps a byte state that most entry points check
 * before they act, and every failure path sets it to 3. A load goes through load, retryLoad and
 * startFetch, which sets state 1, starts fetch timer 0 and launches FetchAdTask. Alternatively,
 * loadWithResponse sets state 1 and launches ParseResponseTask on bytes already in hand.
 * onAdResponse accepts a response only in state 1, gives adViews one empty slot per ad in the
 * first ad set, and finishLoading moves the unit to state 2. Rendering builds RenderParams for an
 * ad index, creates a RenderView through the lazy factory and starts Omid sessions on it, and view
 * callbacks are posted back to mainHandler. Telemetry reports share addBaseParams and the
 * AdUnitTimings stamps, and destroy cancels every job launched under scopeTag.
 */
package com.inmobi.media

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsClient
import com.SigL360
import com.iab.omid.library.inmobi.Omid
import com.iab.omid.library.inmobi.adsession.Partner
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode
import com.inmobi.ads.WatermarkData
import com.inmobi.media.ads.network.common.model.Ad
import com.inmobi.media.ads.network.common.model.AdResponse
import com.inmobi.media.ads.network.common.model.AdSet
import com.inmobi.media.ads.network.common.model.InlineParams
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.core.config.models.RootConfig
import com.inmobi.media.core.config.models.TelemetryConfig
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import org.json.JSONArray
import org.json.JSONException
import shared.util.ErrorMessageLogger
import shared.util.IndexedMessage
import shared.util.ScopeKeys
import shared.util.SingleEntryMaps
import shared.util.TaggedMessage
import shared.util.TaggedStringMessage
import shared.util.TransitionMessage
import java.lang.ref.WeakReference
import java.util.BitSet
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Field initializers and init blocks run top to bottom. So logger is still null when the first
 * init block runs, and tracker is built before any response exists. getAdTypeName is called during
 * construction, before any subclass property initializer has run, so an override must not read
 * subclass state. A subclass must supply getAdTypeName, getActiveView and getPlacementType.
 */
abstract class BaseAdUnit(
    context: Context,
    requestParams: AdRequestParams,
    listener: PublisherListener?
) : AdUnitBase(), AdViewEventListener, StateTimeoutListener, AdUnitCallbacks, ValueFormatter {

    /**
     * Passed unchanged into every RenderParams that buildRenderParams creates.
     */
    @JvmField
    var watermarkData: WatermarkData? = null

    /**
     * Lets onAdImpressionFired send the viewability event once per unit; neither destroy nor reset
     * clears it.
     */
    @JvmField
    var viewabilityEventSent: Boolean = false

    /**
     * Written only through setState. Values set by this class are 0 (initialize, destroy), 1
     * (startFetch, loadWithResponse), 2 (finishLoading), 3 (every failure path) and 8
     * (markClosed). Other methods also test for 4, 6 and 7. Each check of state and the setState
     * that follows are separate steps, so the volatile write only makes each value visible to
     * other threads.
     */
    @Volatile
    @JvmField
    var state: Byte = 0

    /**
     * Filled by initialize from adConfig. checkTimeout reads the show timeout from it with !!.
     */
    @JvmField
    var timeouts: TimeoutConfigurations? = null

    /**
     * Every use is null-safe, so a null logger only drops messages. renderViewFactory captures
     * whatever value this holds the first time the factory is used.
     */
    @JvmField
    var logger: AdLogger? = null

    /**
     * Replaced by a fresh main-looper Handler on each initialize call. destroy removes only the
     * callbacks queued on the current instance.
     */
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Set by destroy and cleared only by markNotDestroyed. Together with a live context, it gates
     * the listener callbacks and the posted work.
     */
    @JvmField
    var destroyed: Boolean = false

    /**
     * getAdSet reads only the first ad set from this. It is null before a response arrives and
     * after destroy.
     */
    @JvmField
    var adResponse: AdResponse? = null

    @JvmField
    var stateTimer: StateTimer? = null

    /**
     * Index of the ad that renderAd draws and that getCurrentAd returns for pods. clearAdCache
     * resets it to 0.
     */
    @JvmField
    var adIndex: Int = 0

    /**
     * Index of the ad on screen in a pod, used by getDisplayedAd and releaseCurrentAd. It moves
     * through onAdPositionChanged and setPosition.
     */
    @JvmField
    var viewIndex: Int = 0

    /**
     * Copied from the first ad set in onAdResponse. It gates the pod-only paths: clearAdCache,
     * vastTag, pod times and getPodIndex.
     */
    @JvmField
    var isPod: Boolean = false

    @JvmField
    var vastTag: String? = null

    /**
     * Built in reset only when adConfig, placementType and adFormat are all present. retryLoad
     * counts attempts on it, several telemetry events report the count, and destroy zeroes it.
     */
    @JvmField
    var retryCounter: RetryCounter? = null

    /**
     * Set together with retryCounter. When it is null, each timeout falls back to 15000 ms and the
     * retry interval to 1000 ms.
     */
    @JvmField
    var timeoutPolicy: TimeoutPolicy? = null

    /**
     * Key under which every job of this unit is launched in jobRegistry; destroy cancels and
     * removes the jobs under this key.
     */
    @JvmField
    val scopeTag: String = ScopeKeys.of(SigL360.d(9383))

    /**
     * Read once at construction. The constructor calls initialize, and initialize calls
     * getTimeouts, which dereferences this with !!, so construction throws when the store holds no
     * AdConfig.
     */
    @JvmField
    val adConfig: AdConfig? = ConfigComponent.store.getConfig(AdConfig::class.java) as AdConfig?

    @JvmField
    val jobRegistry: JobRegistry = JobRegistryHolder.instance.value as JobRegistry

    /**
     * Holds one slot per ad in the first ad set, and a slot stays null until createAdView fills
     * it. indexOf(view) maps a callback's view back to its ad index; it gives -1 for a view not in
     * the list, and getAd then falls back to the first ad.
     */
    @JvmField
    var adViews: CopyOnWriteArrayList<RenderView?> = CopyOnWriteArrayList()

    @JvmField
    var requestParams: AdRequestParams = requestParams

    /**
     * getPodElapsedTime subtracts this from the wall clock. No method here assigns it, so it stays
     * at -1 unless set from outside.
     */
    @JvmField
    var podStartTime: Long = -1L

    /**
     * Kept sorted, so getViewedIndices lists positions in ascending order. handleViewClosed
     * removes positions beyond viewIndex, and clearAdCache empties it.
     */
    @JvmField
    val pendingIndices: TreeSet<Int> = TreeSet()

    /**
     * Separate from mainHandler. retryLoad posts its delayed retries here, and onStateTimeout
     * clears all of its callbacks, which cancels any retry still waiting.
     */
    @JvmField
    val uiHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Insertion-ordered map handed to each RenderParams; attachTimings puts the timings object
     * into it under a fixed key.
     */
    @JvmField
    val sharedObjects: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * Stores elapsedRealtime stamps. Each report sends the current elapsedRealtime minus one of
     * these stamps as its duration.
     */
    @JvmField
    val timings: AdUnitTimings = AdUnitTimings(this)

    /**
     * Created on first access, so the factory keeps the logger value from that moment even if
     * logger changes later.
     */
    @JvmField
    val renderViewFactory: Lazy<RenderViewFactory> = lazy { RenderViewFactory(logger) }

    /**
     * Weak, so the unit does not keep an Activity alive. getContext returns null once the context
     * is collected, and most callbacks then do nothing.
     */
    @JvmField
    var contextRef: WeakReference<Context>? = WeakReference(context)

    /**
     * Weak reference to the listener. getListener casts its referent to AdUnitEventListener and
     * logs when it has been collected.
     */
    @JvmField
    var listenerRef: WeakReference<*> = WeakReference(listener)

    init {
        // logger still holds its null initializer at this point in construction.
        ListenerLogging.attach(listener, logger)
    }

    /**
     * Built while adResponse is still null, so the rewarded flag is always false here. reset and
     * setListener rebuild it once the listener or the response changes.
     */
    @JvmField
    var tracker: AdCallbackTracker =
        AdCallbackTracker(listenerRef, getAdTypeName(), getAdSet()?.isRewarded ?: false)

    init {
        // Runs after all the fields above are initialized, so initialize can use adConfig and
        // logger.
        initialize()
    }

    /**
     * The first use fixes the ad for the whole life of this Lazy: ad 0, or null if the ad has
     * expired. A later response does not change it.
     */
    @JvmField
    val formatter: Lazy<PodFormatter> = lazy {
        val ad = getAd(0)
        PodFormatter(if (ad == null || isAdExpired()) null else ad, logger)
    }

    fun attachTimings() {
        // Makes the timings object reachable through sharedObjects, which later goes into
        // RenderParams.
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95681), this))
        sharedObjects[SigL360.d(69908)] = timings
    }

    /**
     * Returns true when the load must stop, after the failure has been reported. The checks run in
     * a fixed order: consent, then the custom tabs dependency, then state 1, then state 7.
     */
    fun shouldBlockLoad(): Boolean {
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.debug(tag, StringBuilder(SigL360.d(95682)).append(this).append(SigL360.d(1383)).append(state).toString())
        if (!Consent.canCollect()) {
            // destroy runs first and sets state to 0, so failLoad skips its state reset. The
            // listener still receives onAdLoadFailed, with code 2141.
            destroy()
            failLoad(InMobiAdRequestStatus(StatusCode.GDPR_COMPLIANCE_ENFORCED), true, 2141)
            return true
        }
        if (isCustomTabsMissing()) {
            logger?.error(tag, StringBuilder(SigL360.d(95683)).append(getAdTypeName()).append(SigL360.d(46198)).toString())
            failLoad(InMobiAdRequestStatus(StatusCode.MISSING_REQUIRED_DEPENDENCIES), true, 2007)
            return true
        }
        val current = state.toInt()
        if (current == 1) {
            logger?.error(tag, SigL360.d(95684))
            // resetState is false, so the load already running keeps state 1 and its timers.
            failLoad(InMobiAdRequestStatus(StatusCode.LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING), false, 2001)
            return true
        }
        if (current == 7) {
            logger?.error(tag, SigL360.d(95685))
            failLoad(InMobiAdRequestStatus(StatusCode.AD_ACTIVE), false, 2003)
            return true
        }
        return false
    }

    open fun load() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95686), this))
        // reportLoadError measures most codes from this stamp, so it is taken before any retry
        // delay.
        timings.loadCalledAt = SystemClock.elapsedRealtime()
        // retryLoad may run the first lambda at once or only after delayed retries, and it runs
        // the second lambda once the retries are used up.
        retryLoad(
            {
                // loadStartedAt is stamped only when the fetch really starts, after any retry
                // wait. Codes 2109 and 2138 are measured from this stamp.
                timings.loadStartedAt = SystemClock.elapsedRealtime()
                startFetch()
            },
            { error: NetworkError ->
                val code: Short = when (error.ordinal) {
                    0 -> 2100
                    21 -> 2228
                    12 -> 2101
                    13 -> 2102
                    14 -> 2103
                    15 -> 2104
                    16 -> 2105
                    else -> 2100
                }
                // fail notifies the listener whatever the state is, and sends its code through
                // sendErrorTelemetry rather than reportLoadError.
                fail(InMobiAdRequestStatus(StatusCode.NETWORK_UNREACHABLE), true, code)
            }
        )
    }

    fun markNotDestroyed() {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95687), this))
        destroyed = false
    }

    open fun isCustomTabsMissing(): Boolean {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(85852), this))
        // Referring to the class forces it to load, and a missing androidx browser library shows
        // up as NoClassDefFoundError, which makes this return true.
        return try {
            CustomTabsClient::class.simpleName
            false
        } catch (e: NoClassDefFoundError) {
            true
        }
    }

    open fun finishLoading() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95688), this))
        // State 2 is set at once, on the calling thread. The Omid setup below runs later on the
        // main looper.
        setState(2)
        mainHandler?.post {
            val omidManager = OmidHolder.manager
            val context = getContext()
            val config = adConfig
            try {
                // When Omid is not yet active, this call only activates it and returns. The
                // partner is created only by a later finishLoading that finds Omid already active.
                if (!Omid.isActive()) {
                    Omid.activate(context)
                    return@post
                }
                try {
                    // Without a viewability config, a default OmidConfig supplies the partner key.
                    val omidConfig = config?.viewability?.omidConfig ?: AdConfig.OmidConfig()
                    omidManager.partner = Partner.createPartner(omidConfig.partnerKey, omidManager.sdkVersion())
                } catch (e: Exception) {
                    // A failure to create the partner is reported but does not affect the load,
                    // which is already in state 2.
                    ErrorReporter.submit(ErrorEvent(e))
                }
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }
    }

    fun buildFetchRequest(): FetchRequest {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95689), this))
        val context = getContext()
        val deviceInfoCollector = if (context != null) DeviceInfoCollector(context, logger) else null
        // Throws NullPointerException when accountId is missing. adConfig below is also
        // dereferenced with !!.
        val accountId = requestParams.accountId!!
        val params = requestParams
        val extras = params.extras
        val placementId = params.placementId
        val requestOrigin = params.requestOrigin
        val adType = getAdTypeName()
        val extraParams = createParams()
        val keywords = requestParams.keywords
        val rendering = adConfig?.rendering
        // Pub mute is requested only when the rendering config allows it and AudioState reports
        // support. It is false when there is no rendering config.
        val pubMuteEnabled = if (rendering != null) {
            rendering.enablePubMuteControl && AudioState.pubMuteSupported
        } else {
            false
        }
        val payload = RequestPayload(accountId, extras, placementId, requestOrigin, adType, extraParams, keywords, pubMuteEnabled)
        // The connect, read and total timeouts all come from fetchTimeout, so one policy value
        // bounds all three, with 15000 ms as the default.
        val connectTimeout = (timeoutPolicy?.fetchTimeout ?: 15000).toLong()
        val readTimeout = (timeoutPolicy?.fetchTimeout ?: 15000).toLong()
        val totalTimeout = timeoutPolicy?.fetchTimeout ?: 15000
        val networkTimeouts = NetworkTimeouts(connectTimeout, readTimeout, totalTimeout)
        val url = adConfig?.url
        val includeIdParams = adConfig!!.includeIdParams
        val idParams = IdParams(includeIdParams)
        // Device info is left out of the request when the context has already been collected.
        val deviceInfo = deviceInfoCollector?.collect()
        val applyGzip = adConfig?.applyGzipReq ?: false
        return FetchRequestBuilder(url, idParams, payload, networkTimeouts, deviceInfo, logger, applyGzip).build()
    }

    fun trackRequest() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95690), this))
        NetworkStats.onRequest()
    }

    /**
     * Releases only the view at viewIndex, with forceRelease false. The other slots in the pool
     * are kept.
     */
    open fun releaseCurrentAd() {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95691), this))
        val size = adViews.size
        val index = viewIndex
        // The size check guards against viewIndex reaching past the list. A null slot means
        // nothing was created there, so there is nothing to release.
        if (size > index && adViews[index] != null) {
            releaseAdAt(viewIndex, false)
        }
    }

    fun markFailed() {
        logger?.trace(SigL360.d(75941), StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(95692)).toString())
        // stopTimer(1) also stops timer 2, so both the load and render deadlines stop.
        setState(3)
        stopTimer(1)
    }

    open fun setDefaultRequestOrigin() {
        val origin = SigL360.d(139)
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95694), this))
        requestParams.requestOrigin = origin
    }

    /**
     * Called by the constructor and by reset. It sets state back to 0 and replaces mainHandler and
     * stateTimer, so later removeCallbacksAndMessages and stop calls act only on these new
     * instances.
     */
    fun initialize() {
        toString()
        timeouts = getTimeouts()
        setState(0)
        mainHandler = Handler(Looper.getMainLooper())
        stateTimer = StateTimer(this)
    }

    /**
     * Returns true when this call has fully handled the request, by success or by failure, and
     * false only when the caller should go on. Going on requires state 2 and an ad that has not
     * expired.
     */
    fun validateForShow(): Boolean {
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, tagName, SigL360.d(95695), this))
        val ad = getAd(0)
        // The ad is ready and not expired in state 4, so the load success is repeated to the
        // listener. With no listener, only code 2188 is reported.
        if (ad != null && 4 == state.toInt() && !isAdExpired()) {
            val listener = getListener()
            if (listener != null) {
                logger?.info(tag, SigL360.d(95696))
                notifyLoadSuccess(listener)
            } else {
                reportLoadError(2188)
            }
            return true
        }
        // getAd(0) is null only when there is no ad set or it holds no ads.
        if (ad == null) {
            failLoad(InMobiAdRequestStatus(StatusCode.AD_NO_LONGER_AVAILABLE), true, 2131)
            logger?.error(tag, SigL360.d(95697))
            return true
        }
        // Example: in state 1 the ad exists but the unit is not ready, so the load fails with 2132
        // and state moves to 3.
        if (2 != state.toInt()) {
            failLoad(InMobiAdRequestStatus(StatusCode.AD_NO_LONGER_AVAILABLE), true, 2132)
            logger?.error(tag, StringBuilder(SigL360.d(95698)).append(state).toString())
            return true
        }
        if (isAdExpired()) {
            failLoad(InMobiAdRequestStatus(StatusCode.AD_NO_LONGER_AVAILABLE), true, 2133)
            logger?.error(tag, SigL360.d(85653))
            return true
        }
        return false
    }

    /**
     * Draws the ad at adIndex into its view. Any exception is turned into onAdError with code 2135
     * for the matching view, if there is one.
     */
    fun renderAd() {
        val impressionPrefix = SigL360.d(95699)
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, tagName, SigL360.d(95700), this))
        try {
            val adSet = getAdSet()
            val index = adIndex
            // Bounds-checked, so an index outside the ad list gives a null ad and nothing is
            // loaded into the view.
            val ad = if (adSet != null && index >= 0 && index < adSet.ads.size) {
                adSet.ads[adIndex]
            } else {
                null
            }
            // Makes sure a view exists at adIndex before it is read below. An existing view is
            // reused unless it asks for a reload.
            createAdView(adIndex)
            logger?.info(
                tag,
                StringBuilder(impressionPrefix).append(getAdSet()?.ads?.get(adIndex)?.impressionId).toString()
            )
            // Throws when adIndex is beyond adViews; the catch below turns that into error code
            // 2135.
            val view = adViews[adIndex]
            if (ad != null) {
                val content = ad.pubContent
                // URL content is loaded by address and markup content as trimmed text. Any other
                // content type leaves the view empty.
                if (content is UrlContent) {
                    logger?.info(tag, SigL360.d(95701))
                    view?.loadAdUrl(content.url)
                } else if (content is MarkupContent) {
                    logger?.info(tag, SigL360.d(95702))
                    view?.loadAdMarkup(content.markup.trim().toString())
                }
            }
            // Only ads of the SigL360.d(76018) markup type fire render trackers at this point.
            if (view != null && getMarkupType() == SigL360.d(76018)) {
                fireRenderTrackers(view)
                return
            }
        } catch (e: Exception) {
            logger?.info(tag, StringBuilder(SigL360.d(95703)).append(e.message).toString())
            CrashReporter.report(e)
            val index = adIndex
            onAdError(if (index >= 0 && index < adViews.size) adViews[adIndex] else null, 2135)
        }
    }

    fun reportLoadRequested() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(80419), this))
        val params = HashMap<String, Any?>()
        addBaseParams(params)
        sendEvent(SigL360.d(69898), params)
    }

    /**
     * Duration is measured from loadCalledAt, so it includes any retry waits. The telemetry blob
     * is added only when it is not empty.
     */
    fun reportLoadSuccess() {
        logger?.debug(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95704)).append(getMarkupType()).append(SigL360.d(823)).append(this).toString()
        )
        val params = HashMap<String, Any?>()
        val loadCalledAt = timings.loadCalledAt
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - loadCalledAt
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getCurrentAd()?.impressionId ?: ""
        getCurrentAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        retryCounter?.let { params[SigL360.d(17422)] = it.attempts }
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        if (getTelemetryBlob().length > 0) {
            params[SigL360.d(85505)] = getTelemetryBlob()
        }
        addBaseParams(params)
        sendEvent(SigL360.d(69890), params)
    }

    fun reportShowCalled() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(85676), this))
        // Stamped before the duration below is computed. reportAdShown and reportShowFailure later
        // measure from this stamp.
        timings.showCalledAt = SystemClock.elapsedRealtime()
        val params = HashMap<String, Any?>()
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getDisplayedAd()?.impressionId ?: ""
        val readyAt = timings.readyAt
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - readyAt
        getDisplayedAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        if (getTelemetryBlob().length > 0) {
            params[SigL360.d(85505)] = getTelemetryBlob()
        }
        addBaseParams(params)
        sendEvent(SigL360.d(69900), params)
    }

    fun reportAdShown() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95705), this))
        val params = HashMap<String, Any?>()
        val showCalledAt = timings.showCalledAt
        // Duration from show called to shown; it uses the displayed ad, so pods report the ad at
        // viewIndex.
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - showCalledAt
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getDisplayedAd()?.impressionId ?: ""
        getDisplayedAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        if (getTelemetryBlob().length > 0) {
            params[SigL360.d(85505)] = getTelemetryBlob()
        }
        addBaseParams(params)
        sendEvent(SigL360.d(69901), params)
    }

    /**
     * Unlike the load reports, this also sends the placement type and the creative id, and it
     * measures from renderStartedAt.
     */
    fun reportRenderSuccess() {
        logger?.debug(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95706)).append(getMarkupType()).append(SigL360.d(823)).append(this).toString()
        )
        val params = HashMap<String, Any?>()
        val renderStartedAt = timings.renderStartedAt
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - renderStartedAt
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getDisplayedAd()?.impressionId ?: ""
        getDisplayedAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        retryCounter?.let { params[SigL360.d(17422)] = it.attempts }
        params[SigL360.d(85503)] = getPlacementType()
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        if (getTelemetryBlob().length > 0) {
            params[SigL360.d(85505)] = getTelemetryBlob()
        }
        addBaseParams(params)
        addCreativeId(getDisplayedAd(), params)
        sendEvent(SigL360.d(69909), params)
    }

    /**
     * Uses wall-clock time, unlike the elapsedRealtime durations elsewhere. It returns -1 for
     * units that are not pods.
     */
    fun getPodElapsedTime(): Long {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(89578), this))
        if (isPod) {
            return System.currentTimeMillis() - podStartTime
        }
        return -1L
    }

    /**
     * Sets state 8, which getRenderedView and onRenderProcessGone treat as closed.
     */
    fun markClosed() {
        val tag = SigL360.d(75941)
        logger?.error(tag, StringBuilder(SigL360.d(95707)).append(state).toString())
        logger?.trace(tag, StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(95708)).toString())
        setState(8)
    }

    /**
     * Gathers everything a RenderView needs for the ad at index: format, size, flags, trackers and
     * a telemetry context. It throws NullPointerException when there is no ad at all.
     */
    @Throws(JSONException::class)
    fun buildRenderParams(index: Int): RenderParams {
        val ad = getAd(index)
        val markupType = ad?.markupType ?: SigL360.d(513)
        // adSize is passed only for the two formats SigL360.d(2414) and SigL360.d(2415). Every
        // other format gets null.
        val isFirstSizedFormat = requestParams.adFormat == SigL360.d(2414)
        // This variable first serves as the second format to compare, then as the default Omid
        // creative type.
        var omidCreativeType = SigL360.d(2415)
        val adSize = if (!isFirstSizedFormat && requestParams.adFormat != omidCreativeType) {
            null
        } else {
            requestParams.adSize
        }
        val adFormat = requestParams.adFormat
        val immersive = checkImmersiveSupport(ad)
        val placementId = requestParams.placementId
        val autoRedirect = allowAutoRedirection(index)
        val contentUrl = requestParams.contentUrl
        val creativeType = ad?.metaInfo?.creativeType
        val creativeId = getAdMetaInfo()?.creativeID
        val isPreload = requestParams.isPreload
        val objects = sharedObjects
        val watermark = watermarkData
        val qualityControl = ad?.adQualityControl
        val placementType = getPlacementType()
        val currentAd = ad!!
        val config = adConfig
        val trackers = LinkedHashSet<TrackerConfig>()
        val metaInfo = currentAd.metaInfo
        val omidEnabled = config?.viewability?.omidConfig?.isOmidEnabled
        // An Omid tracker, type 3, is added only when the config enables Omid (a missing config
        // counts as off), the ad carries omsdkInfo, and that info has omidEnabled set.
        if (omidEnabled == true && metaInfo != null && metaInfo.omsdkInfo != null) {
            val omSdkInfo = metaInfo.omsdkInfo
            if (omSdkInfo.omidEnabled) {
                val omidTracker = TrackerConfig(3)
                val isolateVerificationScripts = omSdkInfo.isolateVerificationScripts
                val customReferenceData = omSdkInfo.customReferenceData
                val macros = omSdkInfo.macros
                val macrosJson = JsonMapper.toJson(macros, macros.javaClass)
                val impressionType = omSdkInfo.impressionType
                val metaCreativeType = metaInfo.creativeType
                // Branches on the precomputed hash codes of the supported creative type names.
                when (metaCreativeType.hashCode()) {
                    // The hash only picks a candidate. The string compare that follows keeps the
                    // candidate only on an exact match, and any other value, including a hash
                    // collision, falls back to SigL360.d(1094).
                    93166550 -> {
                        if (metaCreativeType != omidCreativeType) {
                            omidCreativeType = SigL360.d(1094)
                        }
                    }
                    112202875 -> {
                        omidCreativeType = SigL360.d(4215)
                        if (metaCreativeType != omidCreativeType) {
                            omidCreativeType = SigL360.d(1094)
                        }
                    }
                    1425678798 -> {
                        omidCreativeType = SigL360.d(95709)
                        if (metaCreativeType != omidCreativeType) {
                            omidCreativeType = SigL360.d(1094)
                        }
                    }
                    else -> omidCreativeType = SigL360.d(1094)
                }
                val macroValues = HashMap<String, String>()
                // Every macro value is copied as a string through optString. When the mapper
                // returns null, the map stays empty.
                if (macrosJson != null) {
                    val keys = macrosJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        macroValues[key] = macrosJson.optString(key)
                    }
                }
                // startOmidSessions reads these keys back with typed casts, so each value's type
                // must stay as set here.
                omidTracker.params = hashMapOf<String, Any?>(
                    SigL360.d(4804) to omidCreativeType,
                    SigL360.d(11260) to customReferenceData,
                    SigL360.d(11380) to impressionType,
                    SigL360.d(4859) to macroValues,
                    SigL360.d(11372) to isolateVerificationScripts
                )
                trackers.add(omidTracker)
            }
        }
        // Only the first viewability entry with InMobi settings is used.
        for (viewability in currentAd.viewability) {
            if (viewability.inmobi == null) {
                continue
            }
            val values = LinkedHashMap<String, Any?>()
            // parse returns -1 for a value to leave out, so only valid time, view and pixel values
            // reach the tracker.
            val time = ViewabilityValues.parse(viewability.inmobi.time)
            if (time != -1) {
                values[SigL360.d(54)] = time
            }
            val view = ViewabilityValues.parse(viewability.inmobi.view)
            if (view != -1) {
                values[SigL360.d(890)] = view
            }
            val pixel = ViewabilityValues.parse(viewability.inmobi.pixel)
            if (pixel != -1) {
                values[SigL360.d(89566)] = pixel
            }
            val type = viewability.inmobi.type
            values[SigL360.d(185)] = type.toInt()
            // Type 2 also needs a frame. It is used only when it has exactly 4 entries; otherwise
            // the constant JSON array is used instead.
            if (type.toInt() == 2) {
                val frameSize = viewability.inmobi.frame.size
                val frameKey = SigL360.d(54726)
                if (frameSize == 4) {
                    values[frameKey] = viewability.inmobi.frame
                } else {
                    values[frameKey] = JSONArray(SigL360.d(95710))
                }
            }
            // Viewability tracker, type 2. Since the loop breaks after adding it, at most one is
            // added per ad.
            val viewabilityTracker = TrackerConfig(2)
            viewabilityTracker.params = values
            trackers.add(viewabilityTracker)
            break
        }
        val impressionId = getAd(index)?.impressionId
        // With no landing page params, the open mode defaults to SigL360.d(2394).
        val openMode = currentAd.metaInfo?.landingPageParams?.getOrNull(0)?.openMode ?: SigL360.d(2394)
        val maxTemplateEvents =
            (ConfigComponent.store.getConfig(TelemetryConfig::class.java) as TelemetryConfig).maxTemplateEvents
        val eventLimiter = TemplateEventLimiter(maxTemplateEvents)
        // When the ad has landing page params, this is the ad's own object, so the three
        // assignments below change the ad's data in place.
        val inlineParams = currentAd.metaInfo?.landingPageParams?.getOrNull(0)?.aParams ?: InlineParams()
        inlineParams.targetBundleId = currentAd.bidBundle
        inlineParams.callerBundleId = AppIdentity.bundleId
        // Throws NullPointerException when adConfig is missing, like the other !! uses on it.
        inlineParams.pingInWebView = adConfig!!.inlineInstaller.shouldPingInWebView
        val params = requestParams
        val currentMarkupType = getMarkupType()
        val adImpressionId = currentAd.impressionId ?: ""
        val telemetryBlob = currentAd.telemetryMetadataBlob ?: ""
        val attempts = retryCounter?.attempts ?: 0
        val currentCreativeType = getCurrentAd()?.metaInfo?.creativeType ?: ""
        val currentCreativeId = getCurrentAd()?.creativeId ?: ""
        val rewarded = getAdSet()?.isRewarded ?: false
        val renderMetrics = timings.renderMetrics
        // Holds the values that view-side telemetry needs, taken when the params are built; the
        // creative type and id come from getCurrentAd, not from the ad at index.
        val telemetryContext = AdTelemetryContext(
            params,
            currentMarkupType,
            adImpressionId,
            telemetryBlob,
            attempts,
            currentCreativeType,
            currentCreativeId,
            rewarded,
            index,
            renderMetrics,
            eventLimiter,
            SigL360.d(13932),
            inlineParams
        )
        return RenderParams(
            adFormat,
            immersive,
            placementId,
            autoRedirect,
            creativeId,
            creativeType,
            markupType,
            adSize,
            this,
            contentUrl,
            objects,
            isPreload,
            watermark,
            qualityControl,
            placementType,
            trackers,
            impressionId,
            openMode,
            telemetryContext,
            logger
        )
    }

    /**
     * Both formatters go through the lazy PodFormatter, so the first call fixes which ad it was
     * built from.
     */
    final override fun formatDouble(value: Double): String {
        return formatter.value.formatDouble(value)
    }

    final override fun formatIntDouble(digits: Int, value: Double): String {
        return formatter.value.formatIntDouble(digits, value)
    }

    final override fun onUserLeftApplication() {
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, tagName, SigL360.d(95711), this))
        // Forwarded only while the unit is alive and its context has not been collected.
        if (!destroyed && getContext() != null) {
            logger?.info(tag, SigL360.d(95635))
            getListener()?.onUserLeftApplication()
        }
    }

    /**
     * Dispatches on the timer that fired. Timer 0 is the fetch deadline, timers 1 and 2 the load
     * and render deadlines, and timer 4 the show deadline. Timers 0, 1 and 2 do nothing once state
     * is 3.
     */
    override fun onStateTimeout(timedOutState: Byte) {
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, tagName, SigL360.d(95712), this))
        val timedOut = timedOutState.toInt()
        if (timedOut == 0) {
            logger?.info(tag, StringBuilder(SigL360.d(95713)).append(state).toString())
            if (state.toInt() != 3) {
                // failWithStatus goes on only through failLoading, which needs state 1 and then
                // reports onAdFetchFailed with 2109.
                failWithStatus(InMobiAdRequestStatus(StatusCode.REQUEST_TIMED_OUT), 2109)
                return
            }
        } else if (timedOut != 2 && timedOut != 1) {
            if (timedOut == 4) {
                logger?.info(tag, SigL360.d(95714))
                val listener = getListener()
                if (listener != null) {
                    listener.onAdShowTimedOut()
                    return
                }
            } else {
                logger?.info(tag, SigL360.d(95715))
            }
        } else {
            logger?.info(tag, StringBuilder(SigL360.d(95716)).append(state).toString())
            if (state.toInt() != 3) {
                // Clears every pending retryLoad callback, so a timed-out load cannot start
                // another fetch.
                uiHandler.removeCallbacksAndMessages(null)
                logger?.info(
                    tag,
                    StringBuilder(SigL360.d(95717)).append(getListener()).append(SigL360.d(95718)).append(state).toString()
                )
                if (2 == state.toInt()) {
                    markFailed()
                    // In state 2 the code is 2139 when NetworkMonitor has no error and 2203 when
                    // it has one. reportLoadError measures 2139 from renderStartedAt.
                    reportLoadError((if (NetworkMonitor.currentError() == null) 2139 else 2203).toShort())
                    getListener()?.onAdLoadFailed(this, InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR))
                } else if (1 == state.toInt()) {
                    markFailed()
                    reportLoadError(2138)
                    getListener()?.onAdLoadFailed(this, InMobiAdRequestStatus(StatusCode.REQUEST_TIMED_OUT))
                }
            }
        }
    }

    /**
     * A non-negative position sets viewIndex directly, and a negative one advances it by one. For
     * example, -1 with viewIndex 2 gives 3.
     */
    override fun onAdPositionChanged(position: Int, view: RenderView, context: Context?) {
        logger?.debug(
            SigL360.d(75941),
            IndexedMessage.start(SigL360.d(95719), position, SigL360.d(95720), adViews.indexOf(view), SigL360.d(823))
                .append(this)
                .toString()
        )
        if (position >= 0) {
            viewIndex = position
            return
        }
        viewIndex++
    }

    /**
     * Out-of-range indexes are ignored. Otherwise the view is stopped and destroyed and its slot
     * set to null, so a later createAdView builds a new one.
     */
    fun releaseAdAt(index: Int, forceRelease: Boolean) {
        logger?.info(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95721)).append(index).append(SigL360.d(823)).append(this).toString()
        )
        val views = adViews
        if (index >= 0 && index < views.size) {
            val view = adViews[index]
            if (view != null) {
                // The flag is set before destroyView, so the view can read it while tearing itself
                // down.
                view.forceRelease.set(forceRelease)
                view.stopLoading()
                view.destroyView()
            }
            adViews[index] = null
        }
    }

    fun setContext(context: Context) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95722), this))
        contextRef = WeakReference(context)
    }

    /**
     * Rebinds an existing unit to a new context, listener and request. It ends with initialize,
     * which sets state back to 0.
     */
    fun reset(context: Context, params: AdRequestParams, listener: PublisherListener?) {
        val tag = SigL360.d(75941)
        toString()
        setContext(context)
        listenerRef = WeakReference(listener)
        ListenerLogging.attach(listener, logger)
        // Built before requestParams is replaced, using the rewarded flag of whatever response is
        // still held.
        tracker = AdCallbackTracker(listenerRef, getAdTypeName(), getAdSet()?.isRewarded ?: false)
        requestParams = params
        attachTimings()
        logger?.debug(tag, SigL360.d(95723))
        if (adConfig == null) {
            logger?.debug(tag, SigL360.d(95724))
        }
        if (requestParams.placementType == null) {
            logger?.debug(tag, SigL360.d(95725))
        }
        if (requestParams.adFormat == null) {
            logger?.debug(tag, SigL360.d(95726))
        }
        val config = adConfig
        // A new policy needs config, placementType and adFormat together. When any is missing, the
        // previous retryCounter and timeoutPolicy stay in place.
        if (config != null) {
            val currentParams = requestParams
            val placementType = currentParams.placementType
            if (placementType != null) {
                val adFormat = currentParams.adFormat
                if (adFormat != null) {
                    val policy = TimeoutPolicies.resolve(
                        config.timeouts.getAdUnitTimeouts(),
                        placementType,
                        adFormat,
                        NetworkState.connectionType
                    )
                    // Every new policy comes with a new counter, so retry attempts start again
                    // from zero.
                    retryCounter = RetryCounter(policy)
                    timeoutPolicy = policy
                }
            }
        }
        // Stored once in a shared static field; the first context to reach here decides it.
        if (DeviceDisplay.defaultTextSize == null) {
            DeviceDisplay.defaultTextSize = TextView(context).textSize
        }
        initialize()
    }

    /**
     * Acts only in state 1. It moves to state 3, stops the load and render timers, sends error
     * telemetry for a non-zero code and calls onAdFetchFailed. In any other state it only logs the
     * debug line.
     */
    fun failLoading(status: InMobiAdRequestStatus, code: Short) {
        val statePrefix = SigL360.d(75954)
        val failurePrefix = SigL360.d(95727)
        val paramsPrefix = SigL360.d(95728)
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, tagName, SigL360.d(95729), this))
        try {
            if (state.toInt() == 1) {
                logger?.error(
                    tag,
                    StringBuilder(paramsPrefix).append(requestParams).append(SigL360.d(95730)).append(status.message).toString()
                )
                val failureMessage = StringBuilder(failurePrefix).append(status.message).toString()
                logger?.error(tag, failureMessage)
                logger?.trace(tag, StringBuilder(statePrefix).append(this).append(SigL360.d(95692)).toString())
                setState(3)
                stopTimer(1)
                if (code.toInt() != 0) {
                    sendErrorTelemetry(code)
                }
                val listener = getListener()
                if (listener != null) {
                    listener.onAdFetchFailed(status)
                    return
                }
                // The log buffer is flushed only when there is no listener to receive the failure.
                logger?.flush()
            }
        } catch (e: Exception) {
            // Exceptions are logged and reported and never reach the caller.
            logger?.exception(tag, SigL360.d(95731), e)
            CrashReporter.report(e)
        }
    }

    /**
     * Unlike failLoading, this notifies onAdLoadFailed in every state, and it changes state only
     * when state is 1 and resetState is true.
     */
    fun fail(status: InMobiAdRequestStatus, resetState: Boolean, code: Short) {
        val tag = SigL360.d(75941)
        logger?.error(tag, StringBuilder(SigL360.d(95733)).append(this).append(SigL360.d(95734)).append(code).toString())
        if (state.toInt() == 1 && resetState) {
            logger?.trace(tag, StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(95692)).toString())
            setState(3)
            stopTimer(1)
        }
        getListener()?.onAdLoadFailed(this, status)
        if (code.toInt() != 0) {
            sendErrorTelemetry(code)
        }
    }

    /**
     * Stores the VAST on the ad and puts that ad at index 0 of the first ad set.
     */
    fun setWebVast(ad: Ad, vast: String?) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95735), this))
        ad.webVast = vast
        setAd(ad)
    }

    fun addCreativeId(ad: Ad?, params: MutableMap<String, Any?>) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95736), this))
        if (ad != null) {
            params[SigL360.d(4876)] = ad.creativeId
        }
    }

    /**
     * Accepts a response only while alive, with a context, and in state 1. A response in any other
     * state fails with 2118, and one after destroy is only reported as 2185.
     */
    fun onAdResponse(response: AdResponse) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95737), this))
        if (!destroyed && getContext() != null) {
            if (state.toInt() == 1) {
                adResponse = response
                // Reads the ad set just stored in adResponse, so it must come after that
                // assignment.
                isPod = getAdSet()?.isPod ?: false
                adViews = CopyOnWriteArrayList()
                // One null slot per ad, so every later index into adViews lines up with the ad
                // list.
                getAdSet()?.ads?.forEach { _ -> adViews.add(null) }
                finishLoading()
                return
            }
            logger?.error(tag, StringBuilder(SigL360.d(95738)).append(state).toString())
            failLoad(InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true, 2118)
            return
        }
        reportLoadError(2185)
        logger?.error(tag, SigL360.d(95739))
    }

    /**
     * Without meta info, the display is reported as failed with code 85 instead.
     */
    fun notifyDisplayed(listener: AdUnitEventListener) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(80388), this))
        val info = getAdMetaInfo()
        if (info == null) {
            logger?.error(tag, SigL360.d(95740))
            notifyDisplayFailed(listener)
            return
        }
        logger?.info(tag, SigL360.d(75961))
        listener.onAdDisplayed(info)
    }

    /**
     * Only logs. It is open so a subclass can act on clicks.
     */
    override fun onAdClicked(view: RenderView, activity: Activity?) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95741), this))
    }

    /**
     * Pings the trackers of one event, putting the ad position and the given position into two
     * macros. With a view, the position is its index in adViews; with no view, index is used, and
     * a null index returns early.
     */
    fun fireIndexedTrackers(view: RenderView?, index: Int?, position: Int) {
        val adPosition: Int = if (view != null) {
            adViews.indexOf(view)
        } else {
            index ?: return
        }
        val ad = getAd(adPosition)
        if (ad != null) {
            for (url in TrackingUrls.forEvent(ad, SigL360.d(95742))) {
                // Literal, case-sensitive replacement. For example, adPosition 1 and position 2
                // turn the two macros into 1 and 2. A view missing from adViews gives -1, and
                // getAd then falls back to the first ad.
                val withIndex = url.replace(SigL360.d(95743), adPosition.toString(), false)
                val withPosition = withIndex.replace(SigL360.d(95744), position.toString(), false)
                PingSender.ping(withPosition, true, logger)
            }
        }
    }

    /**
     * Every macro key is replaced in map order, literally and case-sensitively, before each ping.
     * A view missing from adViews makes getAd fall back to the first ad.
     */
    final override fun fireTrackers(view: RenderView, event: String, macros: Map<String, String>) {
        val tag = SigL360.d(75941)
        logger?.info(tag, StringBuilder(SigL360.d(89676)).append(event).append(SigL360.d(823)).append(this).toString())
        val ad = getAd(adViews.indexOf(view))
        if (ad != null) {
            for (trackerUrl in TrackingUrls.forEvent(ad, event)) {
                var url = trackerUrl
                for (entry in macros.entries) {
                    url = url.replace(entry.key, entry.value, false)
                }
                PingSender.ping(url, true, logger)
            }
        } else {
            logger?.info(tag, SigL360.d(95745))
        }
    }

    /**
     * Starts an Omid session for each type 3 tracker and stores the session and a flag back into
     * that tracker's params. A missing Omid config counts as enabled here, unlike in
     * buildRenderParams.
     */
    fun startOmidSessions(view: RenderView?, trackers: LinkedHashSet<TrackerConfig>) {
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, tagName, SigL360.d(95747), this))
        val omidConfig = adConfig?.viewability?.omidConfig
        if (omidConfig == null || omidConfig.isOmidEnabled) {
            if (Omid.isActive()) {
                for (tracker in trackers) {
                    if (3 == tracker.type.toInt()) {
                        try {
                            // The safe casts yield null for any missing value or wrong type.
                            // Without creativeType, isolateVerificationScripts and impressionType
                            // no session is made, while customReferenceData may be null.
                            val creativeType = tracker.params[SigL360.d(4804)] as? String
                            val customReferenceData = tracker.params[SigL360.d(11260)] as? String
                            val isolateVerificationScripts = tracker.params[SigL360.d(11372)] as? Boolean
                            val impressionType = tracker.params[SigL360.d(11380)] as? Byte
                            val session = if (creativeType != null && isolateVerificationScripts != null && impressionType != null) {
                                OmidSessionFactory.create(
                                    creativeType,
                                    view,
                                    isolateVerificationScripts,
                                    requestParams.contentUrl,
                                    impressionType,
                                    customReferenceData
                                )
                            } else {
                                null
                            }
                            if (session != null) {
                                tracker.params[SigL360.d(89545)] = session
                                tracker.params[SigL360.d(25861)] = true
                                logger?.info(tag, SigL360.d(95748))
                                continue
                            }
                            logger?.info(tag, SigL360.d(95749))
                        } catch (e: Exception) {
                            logger?.let { ErrorMessageLogger.log(SigL360.d(95750), e.message, it, tag) }
                            CrashReporter.report(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Open so a subclass can extend it. Here it only fires error trackers, and only for views of
     * the SigL360.d(76018) markup type; the code is just logged.
     */
    open fun onAdError(view: RenderView?, code: Short) {
        logger?.error(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95751)).append(adViews.indexOf(view)).append(SigL360.d(823)).append(this).toString()
        )
        if (view != null && view.markupType == SigL360.d(76018)) {
            fireErrorTrackers(view)
        }
    }

    /**
     * Chooses the failure path from the current state. States 4, 6 and 7 are ignored, and any
     * state not listed does nothing.
     */
    override fun onRenderProcessGone(view: RenderView, didCrash: Boolean) {
        logger?.debug(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95752)).append(didCrash).append(SigL360.d(1383)).append(state).toString()
        )
        when (state.toInt()) {
            0 -> {
                // In state 0 the unit is marked failed and the view handles the failure itself,
                // with 2214 after a crash or 2213 otherwise.
                val code = if (didCrash) 2214 else 2213
                markFailed()
                view.handleRenderFailure(didCrash, code.toShort())
            }
            1 -> {
                // In state 1 the failure is sent as a fetch failure, with code 2216 or 2215.
                val code = if (didCrash) 2216 else 2215
                markFailed()
                reportLoadError(code.toShort())
                getListener()?.onAdFetchFailed(InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR))
            }
            // In state 3 the state stays as it is; the view receives 2226 or 2225.
            3 -> view.handleRenderFailure(didCrash, (if (didCrash) 2226 else 2225).toShort())
            2 -> {
                markFailed()
                reportLoadError((if (didCrash) 2218 else 2217).toShort())
                getListener()?.onAdLoadFailed(this, InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR))
            }
            4, 6, 7 -> {
            }
            // In state 8 the view handles the failure with 2240 or 2241, and the state stays 8.
            8 -> view.handleRenderFailure(didCrash, (if (didCrash) 2240 else 2241).toShort())
        }
    }

    final override fun onImpression(telemetry: ImpressionTelemetry) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95753), this))
        telemetry.trigger = SigL360.d(95754)
        // Once destroyed, or without a context, the impression goes straight to telemetry with
        // code 2180 instead of to the listener.
        if (destroyed || getContext() == null) {
            val reported = telemetry.timings?.impressionState?.reported
            // getAndSet returns the old value, so only the first caller goes on. When there is no
            // reported flag, every call sends.
            if (reported != null && reported.getAndSet(true)) {
                return
            }
            val params = telemetry.toEventMap()
            params[SigL360.d(64596)] = SdkSession.sessionId()
            params[SigL360.d(2506)] = 2180.toShort()
            params[SigL360.d(4877)] = telemetry.impressionId ?: ""
            Telemetry.send(SigL360.d(69908), params, DefaultEventSink.instance)
            return
        }
        logger?.info(tag, SigL360.d(95755))
        // Otherwise the tracker receives the impression on the main looper.
        mainHandler?.post { tracker.onImpression(telemetry) }
    }

    final override fun onAdHtml(html: String) {
        getListener()?.onAdHtml(html)
    }

    fun loadPage(url: String, baseUrl: String?) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95756), this))
        // Launched under scopeTag, so destroy cancels it.
        jobRegistry.launch(scopeTag, LoadPageTask(this, baseUrl, url, null))
    }

    fun executeScript(scriptUrl: String, scriptName: String, callback: ScriptCallback, scriptContent: String?) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95757), this))
        // Launched under scopeTag, so destroy cancels it along with the other jobs of this unit.
        jobRegistry.launch(scopeTag, ExecuteScriptTask(this, scriptContent, callback, scriptUrl, scriptName, null))
    }

    final override fun onTelemetryEvent(eventName: String, params: HashMap<String, Any?>) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95758), this))
        sendEvent(eventName, params)
    }

    /**
     * Adds the retry attempt count only for six events. Each hash match is confirmed by an exact
     * string compare, and any other name returns without change.
     */
    fun addEventData(eventName: String, params: MutableMap<String, Any?>) {
        logger?.debug(SigL360.d(75941), TaggedStringMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95759), eventName))
        // Only these events carry the retry count.
        when (eventName.hashCode()) {
            -1959333523 -> if (eventName != SigL360.d(69909)) return
            167123846 -> if (eventName != SigL360.d(69886)) return
            885222501 -> if (eventName != SigL360.d(69888)) return
            925075267 -> if (eventName != SigL360.d(69890)) return
            1881615718 -> if (eventName != SigL360.d(69889)) return
            1925668903 -> if (eventName != SigL360.d(69887)) return
            else -> return
        }
        retryCounter?.let { params[SigL360.d(17422)] = it.attempts }
    }

    final override fun onEventData(params: HashMap<String, Any?>) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(80395), this))
        // Forwarded only while alive and with a live context; otherwise the data is dropped.
        if (!destroyed && getContext() != null) {
            logger?.info(tag, StringBuilder(SigL360.d(95760)).append(params).toString())
            getListener()?.onEventData(params)
        }
    }

    fun setExtras(extras: Map<String, String>?) {
        logger?.debug(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95761)).append(this).append(SigL360.d(332)).append(extras).toString()
        )
        requestParams.extras = extras
    }

    /**
     * Without a retryCounter, it proceeds at once. With one, no network error means proceed, and
     * the attempt count is not increased. A network error increments attempts first, then gives up
     * at maxRetries or retries later.
     */
    fun retryLoad(onProceed: () -> Unit, onError: (NetworkError) -> Unit) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, StringBuilder(SigL360.d(95763)).append(retryCounter?.attempts).toString())
        var decision: RetryDecision? = null
        val counter = retryCounter
        if (counter != null) {
            val error = NetworkMonitor.currentError()
            decision = if (error == null) {
                Proceed
            } else if (++counter.attempts >= counter.policy.maxRetries) {
                GiveUp(error)
            } else {
                Retry
            }
        }
        when (decision) {
            is GiveUp -> onError(decision.error)
            is Proceed -> {
                logger?.debug(tag, SigL360.d(95764))
                onProceed()
            }
            is Retry -> {
                logger?.debug(tag, SigL360.d(95765))
                // The retry runs retryLoad again, so the current network error and counter are
                // checked anew each time.
                val retry = Runnable {
                    logger?.debug(
                        SigL360.d(75941),
                        StringBuilder(SigL360.d(95680)).append(retryCounter?.attempts).toString()
                    )
                    retryLoad(onProceed, onError)
                }
                // The retry is posted to uiHandler, whose callbacks onStateTimeout clears. The
                // delay defaults to 1000 ms without a policy.
                uiHandler.postDelayed(retry, timeoutPolicy?.retryIntervalMillis ?: 1000L)
            }
            null -> {
                logger?.debug(tag, SigL360.d(95766))
                onProceed()
            }
        }
    }

    /**
     * Sets state 3 in every case, stops only the show timer, tells the listener, and sends
     * show-failure telemetry for a non-zero code.
     */
    fun failShow(code: Short) {
        val tag = SigL360.d(75941)
        logger?.error(tag, StringBuilder(SigL360.d(95767)).append(this).append(SigL360.d(95734)).append(code).toString())
        logger?.trace(tag, StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(95692)).toString())
        setState(3)
        stopTimer(4)
        getListener()?.onAdDisplayFailed()
        if (code.toInt() != 0) {
            reportShowFailure(code)
        }
    }

    open fun loadWithResponse(response: ByteArray?) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95768), this))
        // Stamped before the checks, so even a blocked load measures its failure from here.
        timings.loadCalledAt = SystemClock.elapsedRealtime()
        if (shouldBlockLoad()) {
            logger?.info(tag, SigL360.d(95769))
            return
        }
        if (response != null && response.size != 0) {
            // State 1 is set before the parse job starts, so a second load during the parse is
            // refused by shouldBlockLoad.
            setState(1)
            logger?.trace(tag, StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(95770)).toString())
            jobRegistry.launch(scopeTag, ParseResponseTask(response, this, null))
            return
        }
        // Null or empty bytes fail with 2143. The state is not 1 here, so the reset branch of
        // failLoad is skipped.
        failLoad(InMobiAdRequestStatus(StatusCode.INVALID_RESPONSE_IN_LOAD), true, 2143)
        logger?.info(tag, SigL360.d(95771))
    }

    /**
     * Immersive rendering needs three things: config enabled, device support and the ad's feature.
     * When any is missing, an event is sent naming the missing ones and a code. Throws when
     * adConfig is missing.
     */
    fun checkImmersiveSupport(ad: Ad?): Boolean {
        val immersiveEnabled = adConfig!!.rendering.enableImmersive
        val deviceSupported = DeviceDisplay.isImmersiveSupported
        val featureEnabled = ad?.features?.supportsImmersive(false) ?: false
        val supported = immersiveEnabled && deviceSupported && featureEnabled
        if (!supported) {
            val message = StringBuilder(SigL360.d(95772))
            // Each missing requirement sets one bit; the combination selects the error code.
            val missing = BitSet(3)
            val reasons = ArrayList<String>()
            if (!immersiveEnabled) {
                reasons.add(SigL360.d(95773))
                missing.set(0)
            }
            if (!deviceSupported) {
                reasons.add(SigL360.d(89208))
                missing.set(1)
            }
            if (!featureEnabled) {
                reasons.add(SigL360.d(30271))
                missing.set(2)
            }
            val details = message.append(reasons.joinToString(SigL360.d(587)))
            // Every combination has its own code. For example, config off and feature off set bits
            // 0 and 2, which gives 2199.
            val code: Short? = when {
                missing[0] && missing[1] && missing[2] -> 2202.toShort()
                missing[0] && missing[1] -> 2200.toShort()
                missing[0] && missing[2] -> 2199.toShort()
                missing[1] && missing[2] -> 2201.toShort()
                missing[0] -> 2196.toShort()
                missing[1] -> 2197.toShort()
                missing[2] -> 2198.toShort()
                else -> null
            }
            val codeValue: Short = code ?: -1
            val result: Pair<String, Short> = if (codeValue.toInt() == -1) {
                Pair(SigL360.d(95775), (-1).toShort())
            } else {
                Pair(details.toString(), codeValue)
            }
            val (reason, errorCode) = result
            val params = SingleEntryMaps.of<String, Any?>(SigL360.d(1256), reason)
            params[SigL360.d(2506)] = errorCode
            sendEvent(SigL360.d(95482), params)
        }
        logger?.let {
            val separator = SigL360.d(823)
            it.info(
                SigL360.d(75941),
                StringBuilder(SigL360.d(95776)).append(immersiveEnabled).append(separator).append(deviceSupported)
                    .append(separator).append(featureEnabled).append(SigL360.d(323)).toString()
            )
        }
        return supported
    }

    override fun shouldOverrideUrl(view: RenderView): Boolean {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95777), this))
        return false
    }

    /**
     * Returns the ad at index when it is in range. Any other index, including -1 from a failed
     * indexOf, gives the first ad. For example, with 3 ads, index 5 returns ads[0]; with no ad set
     * it returns null.
     */
    fun getAd(index: Int): Ad? {
        toString()
        val indices: Iterable<Int> = getAdSet()?.ads?.indices ?: emptyList()
        if (index in indices) {
            return getAdSet()?.ads?.get(index)
        }
        return getAdSet()?.ads?.peekFirst()
    }

    /**
     * Stopping timer 1 stops timer 2 first, so the load and render deadlines always stop together.
     */
    fun stopTimer(timerState: Byte) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95778), this))
        if (timerState.toInt() == 1) {
            stateTimer?.stop(2.toByte())
        }
        stateTimer?.stop(timerState)
    }

    fun setAdVisibility(index: Int, visible: Boolean) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95779), this))
        val views = adViews
        // Out-of-range indexes and empty slots are ignored.
        if (index >= 0 && index < views.size) {
            adViews[index]?.setAdVisible(visible)
        }
    }

    /**
     * Gives up, only logging why, once destroyed, without a context, or already in state 3.
     * failLoading then also needs state 1 to act.
     */
    fun failWithStatus(status: InMobiAdRequestStatus, code: Short) {
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(80390), this))
        if (!destroyed && getContext() != null && state.toInt() != 3) {
            failLoading(status, code)
            return
        }
        logger?.error(
            tag,
            StringBuilder(SigL360.d(95780)).append(destroyed).append(SigL360.d(95781)).append(getContext())
                .append(SigL360.d(95782)).append(state).toString()
        )
    }

    /**
     * Notifies the listener in every state, but resets to state 3 only from state 1 with
     * resetState set. A non-zero code also goes to reportLoadError.
     */
    fun failLoad(status: InMobiAdRequestStatus, resetState: Boolean, code: Short) {
        val tag = SigL360.d(75941)
        logger?.error(tag, StringBuilder(SigL360.d(95783)).append(this).append(SigL360.d(95734)).append(code).toString())
        if (state.toInt() == 1 && resetState) {
            logger?.error(tag, StringBuilder(SigL360.d(95784)).append(code).toString())
            logger?.trace(tag, StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(95692)).toString())
            setState(3)
            stopTimer(1)
        }
        val listener = getListener()
        if (listener != null) {
            listener.onAdLoadFailed(this, status)
        } else {
            logger?.flush()
        }
        if (code.toInt() != 0) {
            reportLoadError(code)
        }
    }

    /**
     * Replaces the first ad of the first ad set, so the ad list must hold at least one ad. Without
     * an ad set, nothing happens.
     */
    fun setAd(ad: Ad) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95785), this))
        getAdSet()?.ads?.set(0, ad)
    }

    fun notifyDisplayFailed(listener: AdUnitEventListener) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(85647), this))
        // Always reports show-failure code 85 before the listener hears of it.
        reportShowFailure(85)
        listener.onAdDisplayFailed()
    }

    final override fun onViewLoaded(view: RenderView) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95786), this))
        val ad = getAd(adViews.indexOf(view))
        val creativeType = ad?.metaInfo?.creativeType
        // One creative type, SigL360.d(4215), is skipped. For every other type, the load trackers
        // of the view's ad are pinged.
        if (creativeType != SigL360.d(4215) && ad != null) {
            for (url in TrackingUrls.forEvent(ad, SigL360.d(736))) {
                PingSender.ping(url, true, logger)
            }
        }
    }

    fun setVastTag(tag: String) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95788), this))
        if (isPod) {
            // Stored only for pods; getVastTag also returns null for anything else.
            vastTag = tag
        }
    }

    fun sendTrackedEvent(eventName: String, params: MutableMap<String, Any?>) {
        logger?.debug(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95789)).append(this).append(SigL360.d(95790)).append(state).toString()
        )
        // Dropped in state 3, so no tracked event is sent after a failure.
        if (state.toInt() != 3) {
            addEventData(eventName, params)
            // Two events also carry the creative type of the current ad.
            if (eventName == SigL360.d(69886) || eventName == SigL360.d(69888)) {
                getCurrentAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
            }
            sendEvent(eventName, params)
        }
    }

    final override fun onEventWithData(params: HashMap<String, Any?>) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(80414), this))
        // Forwarded only while alive and with a live context.
        if (!destroyed && getContext() != null) {
            logger?.info(tag, StringBuilder(SigL360.d(95791)).append(params).toString())
            getListener()?.onEventWithData(params)
        }
    }

    fun reportFetchFailure(params: MutableMap<String, Any?>) {
        // Measured from the fetch start stamp. Because it goes through sendTrackedEvent, the event
        // is dropped in state 3.
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - timings.fetchStartedAt
        params[SigL360.d(64596)] = SdkSession.sessionId()
        params[SigL360.d(85504)] = requestParams.placementId
        params[SigL360.d(80660)] = getAdSet()?.isRewarded ?: false
        requestParams.adFormat?.let { params[SigL360.d(2418)] = it }
        requestParams.placementType?.let { params[SigL360.d(85503)] = it }
        retryCounter?.let { params[SigL360.d(17422)] = it.attempts }
        getCurrentAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        addCreativeId(getCurrentAd(), params)
        sendTrackedEvent(SigL360.d(69888), params)
    }

    fun sendErrorTelemetry(code: Short) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(80396), this))
        val params = HashMap<String, Any?>()
        params[SigL360.d(2506)] = code
        addBaseParams(params)
        sendEvent(SigL360.d(69899), params)
    }

    final override fun onAdDisplayError() {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95792), this))
        // The check here runs at once. The post then checks again when it runs and fails the show
        // with 2158 only if state is still 6.
        if (!destroyed && getContext() != null) {
            logger?.error(tag, SigL360.d(95793))
            mainHandler?.post {
                if (6 == state.toInt()) {
                    failShow(2158)
                }
            }
        }
    }

    fun setState(newState: Byte) {
        logger?.trace(SigL360.d(75941), TransitionMessage.of(SigL360.d(95794), state, SigL360.d(3940), newState))
        state = newState
    }

    /**
     * Sends fetch-success telemetry first; here the telemetry blob is sent even when empty. It
     * then needs meta info, and without it the load fails with 2106.
     */
    fun notifyFetchSuccess(listener: AdUnitEventListener) {
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95795), this))
        val params = HashMap<String, Any?>()
        addBaseParams(params)
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getCurrentAd()?.impressionId ?: ""
        val responseReceivedAt = timings.responseReceivedAt
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - responseReceivedAt
        params[SigL360.d(85505)] = getTelemetryBlob()
        retryCounter?.let { params[SigL360.d(17422)] = it.attempts }
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        getCurrentAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        sendEvent(SigL360.d(69911), params)
        val info = getAdMetaInfo()
        if (info == null) {
            logger?.error(tag, SigL360.d(95796))
            failLoad(InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true, 2106)
            return
        }
        logger?.info(tag, SigL360.d(95797))
        listener.onAdFetchSuccessful(info)
    }

    final override fun onAdImpression(view: RenderView) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95798), this))
        val ad = getAd(adViews.indexOf(view))
        val creativeType = ad?.metaInfo?.creativeType
        if (creativeType != SigL360.d(4215) && ad != null) {
            // One ping job per impression URL, each with a callback to the tracker. All of them
            // share the view's impression telemetry object, whose trigger is set on each pass.
            for (url in TrackingUrls.forEvent(ad, SigL360.d(5212))) {
                val telemetry = view.telemetryOnAdImpression
                telemetry.trigger = SigL360.d(95799)
                val callback = ImpressionCallback(tracker, telemetry)
                CoroutineLauncher.launch(PingDispatcher.scope, PingTask(url, logger, callback, null))
            }
        }
    }

    fun sendEvent(eventName: String, params: Map<String, Any?>) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95800), this))
        Telemetry.send(eventName, params, DefaultEventSink.instance)
    }

    /**
     * Overwrites these keys when the map already has them, so the caller's values under the same
     * keys are lost.
     */
    fun addBaseParams(params: HashMap<String, Any?>) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95801), this))
        params[SigL360.d(2418)] = getAdTypeName()
        params[SigL360.d(64596)] = SdkSession.sessionId()
        params[SigL360.d(85504)] = requestParams.placementId
        requestParams.placementType?.let { params[SigL360.d(85503)] = it }
    }

    /**
     * The start stamp depends on the code. 2138 and 2109 are measured from loadStartedAt, 2139
     * from renderStartedAt, and any other code from loadCalledAt.
     */
    fun reportLoadError(code: Short) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95802), this))
        val params = HashMap<String, Any?>()
        val startedAt = when (code.toInt()) {
            2138, 2109 -> timings.loadStartedAt
            2139 -> timings.renderStartedAt
            else -> timings.loadCalledAt
        }
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - startedAt
        params[SigL360.d(2506)] = code
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getCurrentAd()?.impressionId ?: ""
        getCurrentAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        retryCounter?.let { params[SigL360.d(17422)] = it.attempts }
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        if (getTelemetryBlob().length > 0) {
            params[SigL360.d(85505)] = getTelemetryBlob()
        }
        addBaseParams(params)
        addCreativeId(getCurrentAd(), params)
        sendEvent(SigL360.d(69889), params)
    }

    fun allowAutoRedirection(index: Int): Boolean {
        logger?.debug(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95803)).append(this).append(SigL360.d(85861)).append(index).toString()
        )
        val ad = getAd(index)
        return ad != null && ad.allowAutoRedirection
    }

    /**
     * Runs once. Order matters: clearAdCache needs isPod, which is cleared last, and jobs are
     * cancelled after state returns to 0.
     */
    open fun destroy() {
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(85668), this))
        if (destroyed) {
            return
        }
        destroyed = true
        mainHandler?.removeCallbacksAndMessages(null)
        clearAdCache()
        retryCounter?.attempts = 0
        releaseCurrentAd()
        setState(0)
        logger?.trace(tag, StringBuilder(SigL360.d(75954)).append(this).append(SigL360.d(75955)).toString())
        val registry = jobRegistry
        val key = scopeTag
        try {
            // Cancels every job launched under scopeTag, then drops the key. Any exception from
            // cancelling is swallowed.
            registry.jobs[key]?.forEach { job -> job.cancel() }
            registry.jobs.remove(key)?.clear()
        } catch (e: Exception) {
            // Job cancellation failures are ignored.
        }
        adResponse = null
        isPod = false
    }

    /**
     * Does nothing without a context. An existing view is kept unless its needsReload flag is set.
     * Any exception, including an index beyond adViews, becomes onAdError with 2136.
     */
    fun createAdView(index: Int) {
        val viewIdPrefix = SigL360.d(95804)
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95805), this))
        val context = getContext()
        if (context != null) {
            try {
                if (adViews[index] != null) {
                    val existing = adViews[index]
                    if (existing == null || !existing.needsReload.get()) {
                        return
                    }
                }
                val ad = getAd(index)
                val params = buildRenderParams(index)
                val view = renderViewFactory.value.create(
                    RenderViewKey(StringBuilder(viewIdPrefix).append(index).toString(), SigL360.d(13932)),
                    context,
                    0,
                    params,
                    adConfig
                )
                // Omid sessions start before the view is stored and wired to this listener.
                startOmidSessions(view, params.trackers)
                adViews[index] = view
                view.setListener(this)
                view.setAd(ad)
                return
            } catch (e: Exception) {
                onAdError(adViews[adIndex], 2136)
                logger?.exception(tag, SigL360.d(95806), e)
                CrashReporter.report(e)
            }
        }
    }

    /**
     * Needs meta info, and without it the load fails with 2107. Otherwise the load and render
     * timers stop before the listener hears of success.
     */
    fun notifyLoadSuccess(listener: AdUnitEventListener) {
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95807), this))
        val info = getAdMetaInfo()
        if (info == null) {
            logger?.error(tag, SigL360.d(95808))
            failLoad(InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true, 2107)
            return
        }
        stopTimer(1)
        logger?.info(tag, SigL360.d(95572))
        listener.onAdLoadSucceeded(info)
    }

    final override fun onAdImpressionFired(view: RenderView) {
        // The flag is set even when the view has no viewability telemetry, so no later impression
        // sends the event.
        if (!viewabilityEventSent) {
            viewabilityEventSent = true
            val viewabilityTelemetry = view.viewabilityTelemetry
            if (viewabilityTelemetry != null) {
                Telemetry.send(SigL360.d(95491), viewabilityTelemetry.toMap(), DefaultEventSink.instance)
            }
        }
    }

    fun reportShowFailure(code: Short) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95809), this))
        val params = HashMap<String, Any?>()
        val showCalledAt = timings.showCalledAt
        params[SigL360.d(1981)] = SystemClock.elapsedRealtime() - showCalledAt
        params[SigL360.d(2506)] = code
        params[SigL360.d(4800)] = getMarkupType()
        params[SigL360.d(4877)] = getDisplayedAd()?.impressionId ?: ""
        getDisplayedAd()?.metaInfo?.creativeType?.let { params[SigL360.d(4804)] = it }
        getAdSet()?.let { params[SigL360.d(80660)] = it.isRewarded }
        if (getTelemetryBlob().length > 0) {
            params[SigL360.d(85505)] = getTelemetryBlob()
        }
        addBaseParams(params)
        addCreativeId(getDisplayedAd(), params)
        sendEvent(SigL360.d(69897), params)
    }

    /**
     * Picks the deadline for a timer. Timers 0, 1 and 2 come from timeoutPolicy with 15000 ms
     * defaults, and timer 4 from timeouts via !!. An unknown timer, or a missing stateTimer,
     * returns false.
     */
    fun checkTimeout(timerState: Byte): Boolean {
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95810), this))
        val timeoutMillis: Long = when (timerState.toInt()) {
            0 -> timeoutPolicy?.fetchTimeout?.toLong() ?: 15000L
            1 -> timeoutPolicy?.loadTimeout?.toLong() ?: 15000L
            2 -> timeoutPolicy?.renderTimeout?.toLong() ?: 15000L
            4 -> timeouts!!.getShowTimeout().toLong()
            else -> {
                logger?.error(tag, SigL360.d(95811))
                return false
            }
        }
        return stateTimer?.start(timerState, timeoutMillis) == true
    }

    /**
     * Only pods clear anything: every view is force-released and the list, both indexes and the
     * pending positions are reset.
     */
    fun clearAdCache() {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95812), this))
        if (isPod) {
            clearViews()
            adViews.clear()
            adIndex = 0
            viewIndex = 0
            pendingIndices.clear()
        }
    }

    fun setPosition(position: Int) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95813), this))
        viewIndex = position
    }

    /**
     * Unlike reset, the tracker uses the fixed SigL360.d(2416) ad type, not getAdTypeName, and
     * receives this unit's logger.
     */
    fun setListener(listener: AdUnitEventListener?) {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95814), this))
        val reference = WeakReference(listener)
        listenerRef = reference
        val rewarded = getAdSet()?.isRewarded ?: false
        val adType = SigL360.d(2416)
        val newTracker = AdCallbackTracker(reference, adType, rewarded)
        tracker = newTracker
        logger?.let { newTracker.logger = it }
    }

    fun clearViews() {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95815), this))
        val size = adViews.size
        // Force-releases every slot, so each view is torn down with forceRelease set.
        for (index in 0 until size) {
            releaseAdAt(index, true)
        }
    }

    /**
     * Sets state 1 first, so the monetization check can fail through failLoading with 2012. A
     * fetch job is launched only when the fetch timer starts. Any exception fails the load with
     * 2000 and sets state 3.
     */
    fun startFetch() {
        val statePrefix = SigL360.d(75954)
        val tag = SigL360.d(75941)
        logger?.info(tag, TaggedMessage.of(tag, SigL360.d(9027), SigL360.d(95816), this))
        try {
            setState(1)
            logger?.trace(tag, StringBuilder(statePrefix).append(this).append(SigL360.d(95770)).toString())
            trackRequest()
            if ((ConfigComponent.store.getConfig(RootConfig::class.java) as RootConfig).isMonetizationDisabled) {
                failWithStatus(InMobiAdRequestStatus(StatusCode.MONETIZATION_DISABLED), 2012)
                logger?.error(tag, SigL360.d(95817))
            } else if (checkTimeout(0)) {
                jobRegistry.launch(scopeTag, FetchAdTask(this, null))
                logger?.info(tag, SigL360.d(95818))
            }
        } catch (e: Exception) {
            logger?.let { ErrorMessageLogger.log(SigL360.d(69698), e.message, it, tag) }
            ErrorReporter.submit(ErrorEvent(e))
            fail(InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), true, 2000)
        }
    }

    final override fun onViewReady(view: RenderView) {
        logger?.info(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95819)).append(adViews.indexOf(view)).append(SigL360.d(823)).append(this).toString()
        )
    }

    fun stopCurrentView() {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95820), this))
        val view = getRenderedView() ?: return
        view.stopView()
    }

    final override fun onViewLoadFailed(view: RenderView) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95821), this))
        // The error callback is posted to the main looper, with code 2137, and only while alive.
        if (!destroyed && getContext() != null) {
            mainHandler?.post { onAdError(view, 2137) }
        }
    }

    /**
     * For the two markup types SigL360.d(513) and SigL360.d(76018), the active view is returned in
     * any state other than 0, 1, 3 and 8. Any other markup type gives null.
     */
    fun getRenderedView(): RenderView? {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95822), this))
        val current = state.toInt()
        val markupType = getMarkupType()
        if (markupType == SigL360.d(513)) {
            if (current != 0 && 1 != current && 3 != current && 8 != current) {
                return getActiveView()
            }
            return null
        }
        if (markupType == SigL360.d(76018) && current != 0 && 1 != current && 3 != current && 8 != current) {
            return getActiveView()
        }
        return null
    }

    /**
     * Rendering completes on the main looper. Code 2187 is reported when there is no handler, and
     * 2186 after destroy or once the context is gone.
     */
    final override fun onAdRendered(view: RenderView) {
        logger?.info(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95823), this))
        if (!destroyed && getContext() != null) {
            val handler = mainHandler
            if (handler != null) {
                handler.post { handleAdRendered(view) }
                return
            }
            reportLoadError(2187)
            return
        }
        reportLoadError(2186)
    }

    fun getAdMetaInfo(): AdMetaInfo? {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95824), this))
        // Built from the first ad in every case, even for pods.
        val ad = getAd(0)
        if (ad != null) {
            return AdMetaInfo(ad.creativeId, ad.transaction)
        }
        return null
    }

    override fun onViewVisible(view: RenderView) {
        logger?.info(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95825)).append(adViews.indexOf(view)).append(SigL360.d(823)).append(this).toString()
        )
    }

    /**
     * Open hook whose map goes into the fetch payload; by default it is empty.
     */
    open fun createParams(): HashMap<String, Any?> {
        return HashMap()
    }

    /**
     * In state 2 a close becomes a load failure with 2238. In state 4 the view is closed through
     * handleViewClosed and the show timer stops. In states 6 and 7 the view goes on through
     * showView, and any other state is only logged.
     */
    final override fun onViewClosed(view: RenderView) {
        val current = state.toInt()
        if (current == 2) {
            markClosed()
            stopTimer(1)
            val listener = getListener()
            val status = InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR)
            if (listener != null) {
                listener.onAdLoadFailed(this, status)
            } else {
                logger?.flush()
            }
            reportLoadError(2238)
            view.destroyView()
            return
        }
        if (current == 4) {
            handleViewClosed(view)
            view.destroyView()
            stopTimer(4)
            return
        }
        if (current != 6 && current != 7) {
            logger?.error(SigL360.d(75941), StringBuilder(SigL360.d(95826)).append(state).toString())
            return
        }
        showView(view)
    }

    abstract fun getAdTypeName(): String

    fun fireErrorTrackers(view: RenderView) {
        val index = adViews.indexOf(view)
        logger?.error(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95827)).append(index).append(SigL360.d(823)).append(this).toString()
        )
        // A view missing from adViews gives index -1, and getAd then falls back to the first ad.
        val ad = getAd(index)
        if (ad != null) {
            for (url in TrackingUrls.forEvent(ad, SigL360.d(95828))) {
                PingSender.ping(url, true, logger)
            }
        }
    }

    fun getListener(): AdUnitEventListener? {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95829), this))
        // The cast is unchecked against what the weak reference holds.
        val listener = listenerRef.get() as AdUnitEventListener?
        if (listener == null) {
            logger?.error(SigL360.d(6112), SigL360.d(75948))
        }
        return listener
    }

    fun fireRenderTrackers(view: RenderView) {
        val index = adViews.indexOf(view)
        logger?.info(
            SigL360.d(75941),
            StringBuilder(SigL360.d(95830)).append(index).append(SigL360.d(823)).append(this).toString()
        )
        // Pings the render trackers of the ad at the view's index, or of the first ad when the
        // view is not in the list.
        val ad = getAd(index)
        if (ad != null) {
            for (url in TrackingUrls.forEvent(ad, SigL360.d(95831))) {
                PingSender.ping(url, true, logger)
            }
        }
    }

    fun getPodIndex(view: RenderView): Int {
        val prefix = SigL360.d(95832)
        val tagName = SigL360.d(9027)
        val tag = SigL360.d(75941)
        logger?.debug(tag, TaggedMessage.of(tag, tagName, prefix, this))
        // Returns -1 for units that are not pods, and also for a view missing from adViews.
        if (isPod) {
            val index = adViews.indexOf(view)
            logger?.debug(tag, StringBuilder(prefix).append(index).toString())
            return index
        }
        return -1
    }

    fun getContext(): Context? {
        return contextRef?.get()
    }

    /**
     * Current means the ad being rendered, at adIndex. getDisplayedAd below uses viewIndex
     * instead. Units that are not pods use ad 0 for both.
     */
    fun getCurrentAd(): Ad? {
        if (isPod) {
            return getAd(adIndex)
        }
        return getAd(0)
    }

    open fun handleAdRendered(view: RenderView?) {
        val tag = SigL360.d(75941)
        logger?.info(
            tag,
            StringBuilder(SigL360.d(95833)).append(adViews.indexOf(view)).append(SigL360.d(823)).append(this).toString()
        )
        logger?.info(tag, SigL360.d(95834))
        // Ends the logger's session once rendering has finished.
        logger?.logSession?.end()
    }

    fun getDisplayedAd(): Ad? {
        if (isPod) {
            return getAd(viewIndex)
        }
        return getAd(0)
    }

    open fun handleViewClosed(view: RenderView) {
        logger?.debug(SigL360.d(75941), SigL360.d(95835))
        if (isPod) {
            val position = getPodIndex(view)
            // In a pod, closing a view ahead of viewIndex only drops its position from
            // pendingIndices. For example, with viewIndex 1, closing position 3 leaves the state
            // as it is.
            if (position > viewIndex) {
                pendingIndices.remove(position)
                return
            }
        }
        markClosed()
    }

    abstract fun getActiveView(): RenderView?

    open fun showView(view: RenderView) {
        // Completes the display on the view and stops only the show timer; it is open so a
        // subclass can extend it.
        logger?.debug(SigL360.d(75941), SigL360.d(95836))
        view.finishDisplay()
        stopTimer(4)
    }

    fun getAdSet(): AdSet? {
        // Ad sets after the first are never read.
        return adResponse?.adSets?.firstOrNull()
    }

    fun getMarkupType(): String {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95837), this))
        // Falls back to SigL360.d(1094) when there is no ad.
        return getAd(0)?.markupType ?: SigL360.d(1094)
    }

    abstract fun getPlacementType(): Byte

    fun getVastTag(): String? {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95838), this))
        if (isPod) {
            return vastTag
        }
        return null
    }

    fun getViewedIndices(): JSONArray {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95839), this))
        val indices = JSONArray()
        // TreeSet iteration gives the positions in ascending order.
        val iterator = pendingIndices.iterator()
        while (iterator.hasNext()) {
            val index = iterator.next()
            indices.put(index.toInt())
        }
        return indices
    }

    fun getPodTime(): Long {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95840), this))
        if (isPod) {
            return podStartTime
        }
        return -1L
    }

    fun getTelemetryBlob(): String {
        // Always taken from the first ad, even in pods, and empty when there is none.
        return getAdSet()?.ads?.firstOrNull()?.telemetryMetadataBlob ?: ""
    }

    fun getTimeouts(): TimeoutConfigurations {
        logger?.debug(SigL360.d(75941), TaggedMessage.of(SigL360.d(75941), SigL360.d(9027), SigL360.d(95841), this))
        return adConfig!!.timeouts
    }

    /**
     * Without a cache config for this ad type, or without any ad, the ad never counts as expired.
     */
    fun isAdExpired(): Boolean {
        var expired = false
        val ad = getAd(0) ?: return false
        val cacheConfig = adConfig?.getCacheConfig(getAdTypeName())
        if (cacheConfig != null) {
            val timeToLive = cacheConfig.timeToLive
            // An expiry of -1 means the ad has none of its own, so it is computed as insertion
            // time plus the TTL in seconds. For example, a TTL of 3600 gives insertion plus
            // 3600000 ms.
            val expiryTimeInMillis = if (ad.expiryTimestampInMillis == -1L) {
                TimeUnit.SECONDS.toMillis(timeToLive) + ad.insertionTimestampInMillis
            } else {
                ad.expiryTimestampInMillis
            }
            // Expired only strictly after the expiry moment; an ad at its exact expiry time is
            // still valid.
            if (expiryTimeInMillis - System.currentTimeMillis() < 0L) {
                expired = true
            }
            if (expired) {
                logger?.error(SigL360.d(75941), SigL360.d(95842))
            }
        }
        return expired
    }

    companion object {
        const val ZERO: Int = 0

        /**
         * Fetch start and response events only stamp timings. A successful fetch sends a tracked
         * event measured from the fetch start.
         */
        @JvmStatic
        fun handleFetchEvent(adUnit: BaseAdUnit, event: FetchEvent) {
            when (event) {
                is FetchStarted -> adUnit.timings.fetchStartedAt = SystemClock.elapsedRealtime()
                is ResponseReceived -> adUnit.timings.responseReceivedAt = SystemClock.elapsedRealtime()
                is FetchSucceeded -> {
                    val payload = event.payload
                    val params = mutableMapOf<String, Any?>(
                        SigL360.d(1981) to SystemClock.elapsedRealtime() - adUnit.timings.fetchStartedAt,
                        SigL360.d(64596) to SdkSession.sessionId(),
                        SigL360.d(85504) to adUnit.requestParams.placementId
                    )
                    // Payload entries are added after the base keys, so a payload key with the
                    // same name overwrites them.
                    params.putAll(payload)
                    adUnit.requestParams.placementType?.let { params[SigL360.d(85503)] = it }
                    adUnit.requestParams.adFormat?.let { params[SigL360.d(2418)] = it }
                    adUnit.sendTrackedEvent(SigL360.d(69886), params)
                }
            }
        }

        /**
         * Every outcome ends in failWithStatus. Code 0 skips the extra error telemetry, since a
         * tracked event was already sent for those outcomes.
         */
        @JvmStatic
        fun handleLoadResult(adUnit: BaseAdUnit, result: AdLoadResult) {
            Objects.toString(result)
            when (val outcome = result.outcome) {
                is NoAdOutcome -> {
                    val params = mutableMapOf<String, Any?>(
                        SigL360.d(1981) to SystemClock.elapsedRealtime() - adUnit.timings.fetchStartedAt,
                        SigL360.d(64596) to SdkSession.sessionId(),
                        SigL360.d(85504) to adUnit.requestParams.placementId
                    )
                    adUnit.requestParams.placementType?.let { params[SigL360.d(85503)] = it }
                    adUnit.requestParams.adFormat?.let { params[SigL360.d(2418)] = it }
                    adUnit.sendTrackedEvent(SigL360.d(69887), params)
                    adUnit.failWithStatus(result.status, 0)
                }
                is CodedOutcome -> adUnit.failWithStatus(result.status, outcome.code)
                is ServerErrorOutcome -> {
                    // The server's code goes into the fetch-failure event, while the load fails
                    // with the fixed code 2205.
                    adUnit.reportFetchFailure(mutableMapOf<String, Any?>(SigL360.d(2506) to outcome.code))
                    adUnit.failWithStatus(result.status, 2205)
                }
                is TelemetryOutcome -> {
                    adUnit.reportFetchFailure(outcome.payload)
                    adUnit.failWithStatus(result.status, 0)
                }
            }
        }
    }
}
