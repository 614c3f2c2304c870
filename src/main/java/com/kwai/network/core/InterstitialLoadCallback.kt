/*
 * Handles a successful interstitial load by turning the loaded KNAdInfo into an
 * InterstitialAdContext and an InterstitialAdImpl. It reports exposure, passes the adapter to the
 * config's load listener and stores it on the loader. It then tries to preload the ad's video and
 * reports the outcome through reportResult. Finally it turns on ResourcePreloader and hands the
 * context's pack helper to the loader's helper.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest
import evbelor.vfito.ErrorFormatter

class InterstitialLoadCallback<T>(
    private val loader: InterstitialAdLoader2,
    private val request: KwaiInterstitialAdRequest
) : AdListener2<T> {
    override fun onLoaded(data: T) {
        // Every T delivered here must be a KNAdInfo, or this cast throws before anything is
        // reported.
        val info = data as KNAdInfo
        Logger4.logInfo(
            StringDecoder.decode(70368),
            StringDecoder.decode(70367) + info
        )
        // True only when riaidBase64Str is non-null and non-empty, so an empty string counts as no
        // RIAID data.
        val hasRiaidData = info.knPackInfo?.riaidBase64Str?.takeIf { it.isNotEmpty() } != null
        val requestInfo =
            if (hasRiaidData) StringDecoder.decode(70231) else StringDecoder.decode(70232)
        EventReporter.INSTANCE.reportExposure(
            loader.adUnitId,
            info.creativeId,
            true,
            hasRiaidData,
            requestInfo
        )
        DefaultNameProvider.INSTANCE.logDebug(
            loader.adUnitId,
            StringDecoder.decode(70369)
        )
        val adContext = InterstitialAdContext(
            info,
            loader.config,
            request
        )
        val adapter = InterstitialAdImpl(adContext)
        // The listener is notified before loader.kwaiInterstitialAd is set. Code that reads the loader
        // inside the callback still sees the previous ad.
        loader.config.getAdLoadListener().onAdLoadSuccess(adapter.adData.requestKey, adapter)
        loader.kwaiInterstitialAd = adapter
        val pageId =
            loader.adUnitId
        val creativeId = info.creativeId
        val videoUrl = info.knPackInfo?.videoInfo?.cdn?.url
        // With a null or empty URL nothing is preloaded, and the result is reported with a fixed
        // message instead of null.
        if (videoUrl == null || videoUrl.isEmpty()) {
            DefaultNameProvider.INSTANCE.logInfo(
                pageId,
                StringDecoder.decode(70234)
            )
            EventReporter.INSTANCE.reportResult(
                pageId,
                creativeId,
                videoUrl,
                StringDecoder.decode(70235)
            )
        } else {
            try {
                DefaultNameProvider.INSTANCE.logDebug(
                    pageId,
                    StringDecoder.decode(70230) + videoUrl
                )
                (ServiceManager.get(VideoPreloader::class.java))?.preload((ServiceManager.getContext()),
                    videoUrl, 0L)
                EventReporter.INSTANCE.reportResult(
                    pageId,
                    creativeId,
                    videoUrl,
                    null
                )
            } catch (error: Exception) {
                // Any exception from the debug log, the service lookup or preload lands here. It
                // is reported with its formatted text, and the pack-helper step below still runs.
                DefaultNameProvider.INSTANCE.logError(
                    pageId,
                    StringDecoder.decode(70370), error
                )
                EventReporter.INSTANCE.reportResult(
                    pageId,
                    creativeId,
                    videoUrl,
                    ErrorFormatter.format(error, StringBuilder(StringDecoder.decode(70371)))
                )
            }
        }
        val packHelper = adContext.getPackHelper()
        ResourcePreloader.enabled = true
        // If there is no pack helper, only the enabled flag above changes.
        if (packHelper != null) {
            loader.helper.preload(packHelper)
        }
    }
}
