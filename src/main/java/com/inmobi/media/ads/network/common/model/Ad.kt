package com.inmobi.media.ads.network.common.model

import com.inmobi.media.MarkupContent
import com.inmobi.media.PubContent
import com.inmobi.media.UrlContent
import org.json.JSONArray
import org.json.JSONObject

/**
 * One ad of an ad set, with the members the ad unit reads. The tree holds no field names for it,
 * so the JSON keys are plain names of the project's own. An expiry of -1 means "derive it from the
 * cache TTL"; the insertion time is when the ad was parsed.
 */
class Ad(
    @JvmField val creativeId: String?,
    @JvmField val impressionId: String?,
    @JvmField val transaction: String?,
    @JvmField val markupType: String?,
    @JvmField val pubContent: PubContent?,
    @JvmField val metaInfo: MetaInfo?,
    @JvmField val trackers: List<Tracker>,
    @JvmField val viewability: List<Viewability>,
    @JvmField val features: Features?,
    @JvmField val telemetryMetadataBlob: String?,
    @JvmField val bidBundle: String?,
    @JvmField val allowAutoRedirection: Boolean,
    @JvmField val expiryTimestampInMillis: Long,
    @JvmField val insertionTimestampInMillis: Long
) {
    @JvmField
    var webVast: String? = null

    /** The ad-quality settings that the render view applies; the server sends them as JSON. */
    @JvmField
    var adQualityControl: JSONObject? = null

    /** A tracker address to call when the named event happens. */
    class Tracker(@JvmField val event: String, @JvmField val url: String)

    class MetaInfo(
        @JvmField val creativeType: String,
        @JvmField val omsdkInfo: OmsdkInfo?,
        @JvmField val landingPageParams: List<LandingPageParams>?
    )

    class OmsdkInfo(
        @JvmField val omidEnabled: Boolean,
        @JvmField val isolateVerificationScripts: Boolean,
        @JvmField val customReferenceData: String?,
        @JvmField val macros: Map<String, String>,
        @JvmField val impressionType: Byte
    )

    class LandingPageParams(@JvmField val openMode: String?, @JvmField val aParams: InlineParams?)

    class Viewability(@JvmField val inmobi: InMobiViewability?)

    /** The SDK's own viewability rule: time, view percent, pixels, type, and a frame for type 2. */
    class InMobiViewability(
        @JvmField val time: String?,
        @JvmField val view: String?,
        @JvmField val pixel: String?,
        @JvmField val type: Byte,
        @JvmField val frame: List<Int>
    )

    /** The features an ad's creative supports. */
    class Features(private val immersive: Boolean?) {
        fun supportsImmersive(defaultValue: Boolean): Boolean = immersive ?: defaultValue
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): Ad {
            val trackers = ArrayList<Tracker>()
            json.optJSONArray("trackers")?.let { list ->
                for (i in 0 until list.length()) {
                    val item = list.getJSONObject(i)
                    trackers.add(Tracker(item.getString("event"), item.getString("url")))
                }
            }
            val viewability = ArrayList<Viewability>()
            json.optJSONArray("viewability")?.let { list ->
                for (i in 0 until list.length()) {
                    val rule = list.getJSONObject(i).optJSONObject("inmobi")
                    viewability.add(Viewability(rule?.let { parseViewability(it) }))
                }
            }
            val content: PubContent? = when {
                json.has("markup") -> MarkupContent(json.getString("markup"))
                json.has("url") -> UrlContent(json.getString("url"))
                else -> null
            }
            val ad = Ad(
                json.optString("creativeId", null),
                json.optString("impressionId", null),
                json.optString("transaction", null),
                json.optString("markupType", null),
                content,
                json.optJSONObject("meta")?.let { parseMeta(it) },
                trackers,
                viewability,
                if (json.has("immersive")) Features(json.getBoolean("immersive")) else null,
                json.optString("telemetry", null),
                json.optString("bundle", null),
                json.optBoolean("autoRedirect"),
                json.optLong("expiry", -1L),
                System.currentTimeMillis()
            )
            ad.adQualityControl = json.optJSONObject("adQuality")
            return ad
        }

        private fun parseMeta(json: JSONObject): MetaInfo {
            val om = json.optJSONObject("omsdk")?.let { o ->
                val macros = HashMap<String, String>()
                o.optJSONObject("macros")?.let { m -> m.keys().forEach { macros[it] = m.optString(it) } }
                OmsdkInfo(
                    o.optBoolean("enabled"),
                    o.optBoolean("isolate"),
                    o.optString("customReferenceData", null),
                    macros,
                    o.optInt("impressionType").toByte()
                )
            }
            val pages = ArrayList<LandingPageParams>()
            json.optJSONArray("landingPages")?.let { list ->
                for (i in 0 until list.length()) {
                    pages.add(LandingPageParams(list.getJSONObject(i).optString("openMode", null), null))
                }
            }
            return MetaInfo(json.optString("creativeType"), om, pages)
        }

        private fun parseViewability(json: JSONObject): InMobiViewability {
            val frame = ArrayList<Int>()
            val array: JSONArray? = json.optJSONArray("frame")
            if (array != null) {
                for (i in 0 until array.length()) {
                    frame.add(array.getInt(i))
                }
            }
            return InMobiViewability(
                json.optString("time", null),
                json.optString("view", null),
                json.optString("pixel", null),
                json.optInt("type").toByte(),
                frame
            )
        }
    }
}
