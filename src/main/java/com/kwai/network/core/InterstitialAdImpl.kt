/*
 * Wraps an interstitial ad's context as the public ad object. The getters read fields of adData,
 * and isReady combines a one-shot shown flag with a config check. show reports the display,
 * records the ad and opens a shell activity that hosts the interstitial fragment class. Once show
 * has run, isReady returns false.
 */
package com.kwai.network.core

import android.app.Activity

import com.StringDecoder
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController

import org.json.JSONObject

class InterstitialAdImpl(val adData: InterstitialAdContext) : KwaiInterstitialAd {

    /**
     * Lazy, so each ad creates one bid controller on the first getBidController call and reuses it
     * afterwards.
     */
    val bidController = lazy { BidControllerImpl2(this.adData) }

    override fun getBidController(): IKwaiBidController {
        return bidController.value
    }

    override fun getLlsid(): String? {
        // Returns null until adData reports ready, even if adInfo already holds an llsid.
        return if (adData.isReady) adData.adInfo.llsid else null
    }

    override fun getPrice(): String {
        // A missing price is returned as an empty string rather than null.
        return adData.adInfo.price ?: ""
    }

    override fun getTrackId(): String {
        return adData.requestKey
    }

    override fun isReady(): Boolean {
        if (shown) {
            DefaultNameProvider.INSTANCE.logInfo(adData.requestKey, StringDecoder.decode(64679))
            return false
        }
        val packHelper = adData.getPackHelper()
        return IoUtils.checkConfigUrl(StringDecoder.decode(64680), packHelper)
    }

    var shown: Boolean = false

    override fun show(activity: Activity) {
        if (shown) {
            adData.isLoaded = true
        }
        shown = true
        DefaultNameProvider.INSTANCE.logDebug(adData.requestKey, StringDecoder.decode(6626))
        val requestKey = adData.requestKey
        val creativeId = adData.adInfo.creativeId
        // The display event carries the request key, the creative id, and the launching activity's
        // screen orientation and display rotation, and it is reported before the activity starts.
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(2820), requestKey)
        jsonObject.put(StringDecoder.decode(730), creativeId)
        jsonObject.put(StringDecoder.decode(2920), IoUtils.getScreenOrientation(activity))
        jsonObject.put(StringDecoder.decode(2921), IoUtils.getDisplayRotation(activity))
        (Placement2.interstitialReporter as BaseEventReporter).reportJson(StringDecoder.decode(2922), jsonObject)
        AdReporter.record(adData)
        val subActivityClass = KwaiInterstitialFragment::class.java
        // The context's hash code, as a string, is the only extra passed to the shell activity.
        val fragTag = adData.hashCode().toString()
        AllianceEmptyShellActivity.launch(activity, subActivityClass, mapOf(StringDecoder.decode(64681) to fragTag))
    }
}
