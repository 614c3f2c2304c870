/*
 * Reports an ad tracking action: each non-empty tracking URL of the first track info matching the
 * action type is sent through ValueHelper.dispatchEvent with a TrackResultCallback. When none is
 * sent, a JSON record of the action goes to the bid reporter instead. The BooleanRef records
 * whether any URL was dispatched and is read after the loop to pick the path.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.StringDecoder
import com.kwai.network.framework.adCommon.model.AdTrackInfo
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

object BidReporter {

    @Throws(JSONException::class)
    fun report(
        trackId: String?,
        timestamp: Long?,
        actionType: Int,
        trackInfoList: List<AdTrackInfo>?,
        parameters: Map<String, String>
    ) {
        // Action types of zero or below are ignored, with no report at all.
        if (actionType <= 0) return

        // Only the first matching entry is used; e.g. two entries with actionType 3 send only the
        // first one's URLs.
        val foundInfo = trackInfoList
            ?.firstOrNull { it.actionType == actionType }

        var hasEmittedPerUrl = false

        if (foundInfo != null) {
            val hasUrlCollected = Ref.BooleanRef().apply { element = false }

            foundInfo.adTrackUrl?.forEach { urlInfo ->
                val url = urlInfo.url
                // Empty URLs are skipped, so an entry whose URLs are all empty still falls through
                // to the fallback report.
                if (!TextUtils.isEmpty(url)) {
                    hasUrlCollected.element = true

                    EmptyNameProvider.INSTANCE
                        .logDebug(trackId, StringDecoder.decode(2818) + actionType)

                    ValueHelper.dispatchEvent(
                        TemplateHolder(url),
                        parameters,
                        TrackResultCallback(
                            trackId,
                            actionType,
                            hasUrlCollected,
                            parameters,
                            timestamp
                        )
                    )
                }
            }

            hasEmittedPerUrl = hasUrlCollected.element
        }

        // No tracking URL was sent for this action type, so report it instead
        if (!hasEmittedPerUrl) {
            EmptyNameProvider.INSTANCE
                .logInfo(trackId, StringDecoder.decode(2819) + actionType)

            val obj = JSONObject().apply {
                put(StringDecoder.decode(2546), actionType.toString())
                if (trackId != null) {
                    put(StringDecoder.decode(2820), trackId)
                }
                if (timestamp != null) {
                    put(StringDecoder.decode(730), timestamp)
                }
            }

            (Placement2.bidReporter as BaseEventReporter)
                .reportJson(StringDecoder.decode(2821), obj)
        }
    }
}
