/*
 * Reports an ad tracking action. The URLs of the first AdTrackInfo whose action type matches are
 * dispatched through ValueHelper. When no URL is dispatched, a JSON event with the request id,
 * ecpm and action type goes to the track reporter instead.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.StringDecoder
import com.kwai.network.framework.adCommon.model.AdTrackInfo
import kotlin.jvm.internal.Ref
import org.json.JSONObject

object AdTrackReporter {

    fun reportAdTrack(requestId: String?, ecpm: Long?, actionType: Int, adTrackInfoList: List<AdTrackInfo>?, sign: Map<String, String>) {
        var retry = false
        // Non-positive action types are dropped with no report at all.
        if (actionType <= 0) {
            return
        }

        val adTrackInfo = adTrackInfoList?.firstOrNull { info -> info.actionType == actionType}
        if (adTrackInfo != null) {
            // 标记对象会交给回调，记录是否有链接被分发
            val dispatched = Ref.BooleanRef()
            dispatched.element = false
            adTrackInfo.adTrackUrl?.forEach loop@ { it ->
                if (TextUtils.isEmpty(it.url)) {
                    return@loop
                }
                DefaultNameProvider.INSTANCE.logDebug(requestId, StringDecoder.decode(2818) + actionType)
                dispatched.element = true
                ValueHelper.dispatchEvent(TemplateHolder(it.url), sign, TrackResultCallback(requestId, actionType, dispatched, sign, ecpm))
            }
            retry = dispatched.element
        }
        // Example: URLs ["", "u"] give one dispatch and skip this branch, while a missing entry or
        // only empty URLs fall through to it.
        if (retry == false) {
            DefaultNameProvider.INSTANCE.logDebug(requestId, StringDecoder.decode(2819) + actionType)
            val extra = JSONObject()
            extra.put(StringDecoder.decode(2820), requestId)
            extra.put(StringDecoder.decode(730), ecpm)
            extra.put(StringDecoder.decode(2546), actionType.toString())
            (AdTrackServiceImpl.trackReporter as BaseEventReporter).reportJson(StringDecoder.decode(2821), extra)
        }
    }
}
