/*
 * Exposes a RewardAdSession through the KwaiRewardAd interface: price, track id and llsid are read
 * from the session, and the bid controller is built lazily on first request. show marks the ad as
 * shown, reports a JSON event with the request key, creative id, screen orientation and display
 * rotation, reports the session through AdReporter, then launches a shell activity hosting the
 * reward fragment with the session's hash code as its argument. After the first show, isReady
 * returns false.
 */
package com.kwai.network.core

import android.app.Activity
import com.StringDecoder
import com.kwai.network.feature.reward.kwai.KwaiRewardFragment
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController
import org.json.JSONException
import org.json.JSONObject

class RewardAdImpl(val data: RewardAdSession) : KwaiRewardAd {
    override fun getPrice(): String {
        return data.adInfo.price ?: ""
    }

    override fun getTrackId(): String? {
        return data.requestKey
    }

    override fun getLlsid(): String? {
        // llsid is returned only when isRequested is exactly true; false or null gives null.
        if (data.isRequested == true) {
            return data.adInfo.llsid
        }
        return null
    }

    private var shown: Boolean = false

    override fun getBidController(): IKwaiBidController {
        return bidController.value
    }

    private val bidController = lazy {
        BidControllerImpl(data)
    }

    override fun isReady(): Boolean {
        if (shown) {
            EmptyNameProvider.INSTANCE.logInfo(data.requestKey, StringDecoder.decode(2917))
            return false
        }
        return IoUtils.checkConfigUrl(StringDecoder.decode(2918), data.getRiaidResult())
    }

    @Throws(JSONException::class)
    override fun show(activity: Activity) {
        // A repeated show sets the session's isReady flag to true, then still reports and launches
        // again.
        if (shown) {
            data.isReady = true
        }
        shown = true

        val requestKey: String? = data.requestKey
        EmptyNameProvider.INSTANCE.logDebug(requestKey, StringDecoder.decode(2919))
        val creativeId: Long = data.adInfo.creativeId

        JSONObject().apply {
            requestKey?.let {
                put(StringDecoder.decode(2820), requestKey)
            }
            put(StringDecoder.decode(730), creativeId)
            activity?.let {
                put(StringDecoder.decode(2920), IoUtils.getScreenOrientation(it))
                put(StringDecoder.decode(2921), IoUtils.getDisplayRotation(it))
            }
        }.run {
            (Placement2.reporter as BaseEventReporter).reportJson(StringDecoder.decode(2922), this)
        }

        AdReporter.report(data)

        AllianceEmptyShellActivity.launch(
            activity,
            KwaiRewardFragment::class.java,
            mapOf(StringDecoder.decode(2923) to data.hashCode().toString())
        )
    }
}
