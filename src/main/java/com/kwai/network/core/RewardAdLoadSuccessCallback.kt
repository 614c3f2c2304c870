/*
 * Handles a loaded reward ad in a fixed order. It reports a load stat. It builds a RewardAdSession
 * and RewardAdImpl and hands the adapter to the load listener before storing it on the loader. It
 * then tries to preload the ad's CDN video and reports the cache outcome. Finally it enables
 * ResourcePreloader and preloads the session's RIAID result when there is one.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest
import outlined.helpers.ExceptionStrings
import org.json.JSONObject

class RewardAdLoadSuccessCallback<T>(
    private val loader: RewardAdLoader,
    private val request: KwaiRewardAdRequest
) :
    AdListener2<T> {
    override fun onLoaded(data: T) {
        // Unchecked cast: the loaded data must be a KNAdInfo, or a ClassCastException is thrown
        // here.
        val knAd = data as KNAdInfo
        val riaidId = knAd.knPackInfo?.riaidBase64Str
        // An ad counts as RIAID when its base64 string is non-null and non-empty. The flag selects
        // both the 1/0 value and the decoded status text in the event.
        val isRiaid = !riaidId.isNullOrEmpty()
        val reqRiaidStatus =
            if (isRiaid) StringDecoder.d(70231) else StringDecoder.d(
                70232
            )
        val adTraceId = knAd.creativeId
        val adUnitId = loader.adId

        val statEvent = JSONObject()
        statEvent.put(StringDecoder.d(412), 1)
        statEvent.put(StringDecoder.d(2892), if (isRiaid) 1 else 0)
        statEvent.put(
            StringDecoder.d(2886),
            ServiceManager.get(AdService::class.java)?.getName()
        )
        statEvent.put(StringDecoder.d(2546), reqRiaidStatus)
        adUnitId?.let { statEvent.put(StringDecoder.d(2820), it) }
        statEvent.put(StringDecoder.d(730), adTraceId)
        Placement2.statReporter.reportJson(StringDecoder.d(2893), statEvent)
        // The same event object is also sent as a realtime report, but only for ads that are not
        // RIAID.
        if (!isRiaid) {
            Placement2.statReporter.reportRealtimeJson(StringDecoder.d(2894), statEvent)
        }

        EmptyNameProvider.INSTANCE.logDebug(adUnitId, StringDecoder.d(70233))
        val config = loader.config
        val session = RewardAdSession(knAd, config, request)
        val adapter = RewardAdImpl(session)
        // The listener gets the adapter first; loader.adapter is assigned only after the listener
        // returns.
        config.getAdLoadListener().onAdLoadSuccess(adapter.data.requestKey, adapter)
        loader.adapter = adapter

        val cdnUrl = knAd.knPackInfo?.videoInfo?.cdn?.url
        var cacheError: String? = null
        // Preloading needs a non-empty CDN url. When VideoPreloader is not registered, nothing is
        // preloaded, but cacheError stays null and the cache event reports success.
        if (!cdnUrl.isNullOrEmpty()) {
            try {
                EmptyNameProvider.INSTANCE.logDebug(
                    adUnitId,
                    StringDecoder.d(70230) + cdnUrl
                )
                val cacheService = ServiceManager.get(
                    VideoPreloader::class.java
                )
                if (cacheService != null) {
                    cacheService.preload(ServiceManager.getContext(), cdnUrl, 0L)
                }
            } catch (e: Exception) {
                EmptyNameProvider.INSTANCE.logError(
                    adUnitId,
                    StringDecoder.d(70230) + cdnUrl, e
                )
                // The exception text is appended to a builder that starts with a decoded prefix;
                // the result becomes the failure reason.
                cacheError = ExceptionStrings.appendAndBuild(e, StringBuilder(StringDecoder.d(4894)))
            }
        } else {
            EmptyNameProvider.INSTANCE.logDebug(
                adUnitId,
                StringDecoder.d(70234)
            )
            cacheError = StringDecoder.d(70235)
        }
        val cacheEvent = JSONObject()
        // org.json removes a key whose value is null, so a null ad id or cdnUrl leaves that key
        // out of the event.
        cacheEvent.put(StringDecoder.d(2820), adUnitId)
        cacheEvent.put(StringDecoder.d(730), adTraceId)
        cacheEvent.put(StringDecoder.d(97), cdnUrl)
        // TextUtils.isEmpty treats both null and an empty string as no error, so status 1 is
        // reported.
        if (TextUtils.isEmpty(cacheError)) {
            cacheEvent.put(StringDecoder.d(412), 1)
        } else {
            cacheEvent.put(StringDecoder.d(412), 0)
                .put(StringDecoder.d(2546), cacheError)
        }
        Placement2.statReporter.reportJson(
            StringDecoder.d(2889),
            cacheEvent
        )


        val riaidResult = session.getRiaidResult()
        // Enabled on every successful load, whether or not a RIAID result follows.
        ResourcePreloader.enabled = true
        if (riaidResult != null) {
            loader.reportHelper.preload(riaidResult)
        }
    }
}
