/*
 * Turns incoming string-map messages into reward actions. The first decoded key builds a JSON
 * event from the message entries plus the handler's non-null constructor fields. It then logs and
 * reports that event and attaches the entries to the newest click in UserAdDataCenter. A second
 * key marks the listener's reward as granted and restarts the interaction clock, and a third
 * finishes the reward.
 */
package com.kwai.network.core

import android.text.TextUtils
import android.util.Log
import com.StringDecoder.decode
import com.kwai.network.feature.reward.kwai.KwaiRewardFragment
import com.kwai.network.feature.reward.model.UserAdDataCenter
import org.json.JSONObject

class RewardCallbackHandler(
    val adId: String?,
    val pageName: String?,
    val reason: String?,
    val duration: Long?,
    val rewardListener: RewardListener?
) : AdClickListener {

    override fun onMessage(rewardMessage: MapFieldMessage) {
        // A message whose entries are null is ignored.
        val rewardData = rewardMessage.entries?:return
        // Dispatch runs once per matching key, in the map's iteration order, so a map holding
        // several of these keys triggers each action.
        for ((key, _) in rewardData) {
            when (key) {
                decode(30806) -> {
                    // Entries with an empty key or value are skipped, and the constructor fields
                    // are put afterwards, so they overwrite any entry sharing the same decoded
                    // name.
                    val jsonObject = JSONObject().apply {
                        for ((k, v) in rewardData) {
                            if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                                put(k, v)
                            }
                        }
                        adId?.let {
                            put(decode(2820),it)
                        }
                        pageName?.let {
                            put(decode(30807),it)
                        }
                        reason?.let {
                            put(decode(2890),it)
                        }
                        duration?.let {
                            put(decode(730),it)
                        }
                    }
                    Log.i(decode(30809), decode(30808) + jsonObject)
                    (EventReporterHolder.instance as BaseEventReporter).reportJson(decode(30810),jsonObject)
                    // Updates only the click with the current count, so it relies on recordClick
                    // having run for the click being reported.
                    UserAdDataCenter.attachViewInfo(rewardData)
                }
                decode(30811) -> {
                    // The listener must be a KwaiRewardFragment for this cast to succeed.
                    rewardListener?.let {
                        (it as KwaiRewardFragment).rewardGranted = true
                    }
                    // Resets the baseline that later recordClick calls subtract from.
                    UserAdDataCenter.recordStartTime(rewardData)
                }
                decode(30812) -> {
                    rewardListener?.let {
                        (it as KwaiRewardFragment).finishReward()
                    }
                }
            }
        }
    }

}
