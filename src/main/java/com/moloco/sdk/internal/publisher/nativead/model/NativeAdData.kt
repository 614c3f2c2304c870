/*
 * Immutable model of a native ad: an optional id, click URL and markup, plus tracker URLs, event
 * trackers and a list of assets. Each asset is one of four sealed kinds that share an integer id
 * and a required flag, which NativeAssetValue and PreloadRecord read back.
 */
package com.moloco.sdk.internal.publisher.nativead.model

internal class NativeAdData(
    val adId: String?,
    val assets: List<Asset>,
    val markup: AdMarkup?,
    val trackers: List<String>,
    val events: List<EventTracker>,
    val clickUrl: String?,
) {
    /**
     * Asset is sealed, so a when over it is exhaustive only if it covers the image, title, data
     * and video kinds.
     */
    sealed class Asset(val id: Int, val required: Boolean) {
        class ImageAsset(id: Int, required: Boolean, val width: Int?, val height: Int?, val url: String) : Asset(id, required)
        class TitleAsset(id: Int, required: Boolean, val text: String, val maxLength: Int?) : Asset(id, required)
        class DataAsset(id: Int, required: Boolean, val dataType: Int?, val value: String, val length: Int?, val valueCount: Int?) : Asset(
            id,
            required,
        )

        class VideoAsset(id: Int, required: Boolean, val url: String) : Asset(id, required)
    }

    class EventTracker(val eventType: Int, val eventId: Int, val trackingUrl: String?)
    class AdMarkup(val template: String, val params: List<String>, val html: String?)
}
