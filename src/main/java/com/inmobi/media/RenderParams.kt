package com.inmobi.media

import com.google.gson.Gson
import com.inmobi.ads.WatermarkData
import com.inmobi.media.ads.network.common.model.InlineParams
import org.json.JSONObject

/** A tracker a render view starts for its ad: its type (2 viewability, 3 OMID) and its values. */
class TrackerConfig(@JvmField val type: Byte) {
    @JvmField
    var params: MutableMap<String, Any?> = HashMap()
}

/** The values an ad's telemetry carries from its render view. */
class AdTelemetryContext(
    @JvmField val requestParams: AdRequestParams,
    @JvmField val markupType: String,
    @JvmField val impressionId: String,
    @JvmField val telemetryBlob: String,
    @JvmField val attempts: Int,
    @JvmField val creativeType: String,
    @JvmField val creativeId: String,
    @JvmField val rewarded: Boolean,
    @JvmField val adIndex: Int,
    @JvmField val renderMetrics: HashMap<String, Long>,
    @JvmField val eventLimiter: TemplateEventLimiter,
    @JvmField val scope: String,
    @JvmField val inlineParams: InlineParams
)

/** Everything a render view needs to show one ad. */
class RenderParams(
    @JvmField val adFormat: String?,
    @JvmField val immersive: Boolean,
    @JvmField val placementId: Long,
    @JvmField val autoRedirect: Boolean,
    @JvmField val creativeId: String?,
    @JvmField val creativeType: String?,
    @JvmField val markupType: String,
    @JvmField val adSize: String?,
    @JvmField val listener: AdViewEventListener,
    @JvmField val contentUrl: String?,
    @JvmField val sharedObjects: Map<String, Any>,
    @JvmField val isPreload: Boolean,
    @JvmField val watermark: WatermarkData?,
    @JvmField val adQualityControl: JSONObject?,
    @JvmField val placementType: Byte,
    @JvmField val trackers: LinkedHashSet<TrackerConfig>,
    @JvmField val impressionId: String?,
    @JvmField val openMode: String,
    @JvmField val telemetryContext: AdTelemetryContext,
    @JvmField val logger: AdLogger?
)

/** The render view's key: its id and the scope it is made in. */
class RenderViewKey(@JvmField val id: String, @JvmField val scope: String)

object ViewabilityValues {
    /** A rule value as a number; -1 when it is absent or not a number. */
    @JvmStatic
    fun parse(value: String?): Int = value?.trim()?.toIntOrNull() ?: -1
}

object JsonMapper {
    /** The value as a JSON object, through Gson; null when it is not one. */
    @JvmStatic
    fun toJson(value: Any, type: Class<*>): JSONObject? {
        return try {
            JSONObject(Gson().toJson(value, type))
        } catch (e: Exception) {
            null
        }
    }
}

/** Formats a pod's template numbers in a fixed (US) form. */
class PodFormatter(private val ad: com.inmobi.media.ads.network.common.model.Ad?, private val logger: AdLogger?) {
    fun formatDouble(value: Double): String = String.format(java.util.Locale.US, "%.2f", value)

    fun formatIntDouble(digits: Int, value: Double): String = String.format(java.util.Locale.US, "%." + digits + "f", value)
}
