/*
 * Turns a JSON string into NativeAdData, reading fields from a nested response object, or from the
 * root when that object is absent. parseNativeAd drives the parse and hands each section to a
 * helper. Assets go through a chain of per-kind parsers, and markup, tracker URL lists and event
 * trackers each have their own helper. A missing optional key becomes null or an empty list. A
 * missing required key makes getString or getInt throw, and parseNativeAd turns that into a failed
 * Result.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import com.StringDecoder
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData
import org.json.JSONArray
import org.json.JSONObject

internal class NativeAdParser {

    /**
     * Any exception from building the JSONObject or from a helper, such as malformed JSON or a
     * missing required key, is caught and returned as Result.failure instead of being thrown.
     */
    fun parseNativeAd(json: String): Result<NativeAdData> = try {
        val root = JSONObject(json)
        // If the wrapper key is absent or not an object, optJSONObject gives null and the root
        // itself is parsed, so both wrapped and flat payloads are accepted.
        val adResponse = root.optJSONObject(StringDecoder.d(2417)) ?: root

        val nativeAd = NativeAdData(
            adId = if (adResponse.has(StringDecoder.d(18731))) adResponse.getString(StringDecoder.d(18731)) else null,
            assets = parseAssets(adResponse.optJSONArray(StringDecoder.d(4630))),
            markup = parseAdvertiser(adResponse.optJSONObject(StringDecoder.d(787))),
            trackers = parseStringArray(adResponse.optJSONArray(StringDecoder.d(4656))),
            events = parseEventTrackers(adResponse.optJSONArray(StringDecoder.d(4658))),
            clickUrl = if (adResponse.has(StringDecoder.d(6620))) adResponse.getString(StringDecoder.d(6620)) else null
        )
        Result.success(nativeAd)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Null input yields an empty list. Entries without the id key are skipped, as are entries that
     * match none of the four kinds. An entry that is not an object makes getJSONObject throw.
     */
    fun parseAssets(assetsArray: JSONArray?): List<NativeAdData.Asset> {
        if (assetsArray == null) return emptyList()

        val assets = mutableListOf<NativeAdData.Asset>()
        for (i in 0 until assetsArray.length()) {
            val assetJson = assetsArray.getJSONObject(i)

            if (assetJson.has(StringDecoder.d(745))) {
                val id = assetJson.getInt(StringDecoder.d(745))
                // Only the value 1 marks an asset as required. An absent key defaults to 0, and
                // any other number, such as 2, also gives false.
                val isRequired = assetJson.optInt(StringDecoder.d(18700), 0) == 1

                // The first sub-object present wins, in the order title, data, video, image, so an
                // entry carrying both a title and an image becomes only a TitleAsset.
                val asset = parseTitleAsset(assetJson.optJSONObject(StringDecoder.d(4631)), id, isRequired)
                    ?: parseTextAsset(assetJson.optJSONObject(StringDecoder.d(4633)), id, isRequired)
                    ?: parseVideoAsset(assetJson.optJSONObject(StringDecoder.d(4215)), id, isRequired)
                    ?: parseImageAsset(assetJson.optJSONObject(StringDecoder.d(184)), id, isRequired)

                if (asset != null) {
                    assets.add(asset)
                }
            }
        }
        return assets
    }

    /**
     * Width and height are optional and left null when absent. The URL key is required, and
     * getString throws without it.
     */
    fun parseImageAsset(imgJson: JSONObject?, id: Int, isRequired: Boolean): NativeAdData.Asset.ImageAsset? {
        if (imgJson == null) return null
        return NativeAdData.Asset.ImageAsset(
            id = id,
            required = isRequired,
            width = if (imgJson.has(StringDecoder.d(185))) imgJson.getInt(StringDecoder.d(185)) else null,
            height = if (imgJson.has(StringDecoder.d(7269))) imgJson.getInt(StringDecoder.d(7269)) else null,
            url = imgJson.getString(StringDecoder.d(1148))
        )
    }

    /**
     * The text key is required and throws when missing, while the length limit is optional.
     */
    fun parseTitleAsset(titleJson: JSONObject?, id: Int, isRequired: Boolean): NativeAdData.Asset.TitleAsset? {
        if (titleJson == null) return null
        return NativeAdData.Asset.TitleAsset(
            id = id,
            required = isRequired,
            text = titleJson.getString(StringDecoder.d(877)),
            maxLength = if (titleJson.has(StringDecoder.d(7269))) titleJson.getInt(StringDecoder.d(7269)) else null
        )
    }

    fun parseTextAsset(textJson: JSONObject?, id: Int, isRequired: Boolean): NativeAdData.Asset.DataAsset? {
        if (textJson == null) return null
        return NativeAdData.Asset.DataAsset(
            id = id,
            required = isRequired,
            length = if (textJson.has(StringDecoder.d(185))) textJson.getInt(StringDecoder.d(185)) else null,
            value = textJson.getString(StringDecoder.d(97)),
            valueCount = if (textJson.has(StringDecoder.d(4637))) textJson.getInt(StringDecoder.d(4637)) else null,
            dataType = if (textJson.has(StringDecoder.d(42))) textJson.getInt(StringDecoder.d(42)) else null
        )
    }

    fun parseVideoAsset(videoJson: JSONObject?, id: Int, isRequired: Boolean): NativeAdData.Asset.VideoAsset? {
        if (videoJson == null) return null
        return NativeAdData.Asset.VideoAsset(
            id = id,
            required = isRequired,
            url = videoJson.getString(StringDecoder.d(4643))
        )
    }

    /**
     * Returns null when the markup object is absent. Inside it the template key is required, while
     * html and params are optional.
     */
    fun parseAdvertiser(advertiserJson: JSONObject?): NativeAdData.AdMarkup? {
        if (advertiserJson == null) return null
        return NativeAdData.AdMarkup(
            template = advertiserJson.getString(StringDecoder.d(97)),
            html = if (advertiserJson.has(StringDecoder.d(4652))) advertiserJson.getString(StringDecoder.d(4652)) else null,
            params = parseStringArray(advertiserJson.optJSONArray(StringDecoder.d(4654)))
        )
    }

    /**
     * Both integer keys are required for each entry, so one malformed tracker throws and, through
     * parseNativeAd, fails the whole parse. The URL is optional.
     */
    fun parseEventTrackers(trackersArray: JSONArray?): List<NativeAdData.EventTracker> {
        if (trackersArray == null) return emptyList()

        val trackers = mutableListOf<NativeAdData.EventTracker>()
        for (i in 0 until trackersArray.length()) {
            val tracker = trackersArray.getJSONObject(i)
            trackers.add(
                NativeAdData.EventTracker(
                    eventType = tracker.getInt(StringDecoder.d(1349)),
                    eventId = tracker.getInt(StringDecoder.d(1297)),
                    trackingUrl = if (tracker.has(StringDecoder.d(97))) tracker.getString(StringDecoder.d(97)) else null,
                )
            )
        }
        return trackers
    }

    /**
     * Keeps element order, and null input returns an empty list.
     */
    fun parseStringArray(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        val list = mutableListOf<String>()
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        return list
    }
}
