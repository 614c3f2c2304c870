package io.bidmachine.rendering.model

/** A media item to fetch: inline Base64 data or a list of addresses tried in order. */
class MediaSource private constructor(val urls: List<String>, val base64: String?) {

    /** A stream when its address is a streaming manifest (HLS .m3u8 or DASH .mpd), else a file fetched whole. */
    val deliveryType: DeliveryType
        get() = if (urls.any { url -> STREAM_SUFFIXES.any { android.net.Uri.parse(url).path.orEmpty().endsWith(it) } }) {
            DeliveryType.STREAM
        } else {
            DeliveryType.PROGRESSIVE
        }

    enum class DeliveryType { PROGRESSIVE, STREAM }

    companion object {
        private val STREAM_SUFFIXES = listOf(".m3u8", ".mpd")

        /** A plain source address; null when there is none. */
        fun from(source: String?): MediaSource? = source?.let { fromUrls(listOf(it)) }

        /** An address given in the default settings (such as a placeholder); null when there is none. */
        fun fromDefaultSettings(source: String?): MediaSource? = from(source)

        fun fromBase64(base64: String): MediaSource? = base64.takeIf { it.isNotBlank() }?.let { MediaSource(emptyList(), it) }

        fun fromUrls(urls: List<String>): MediaSource? =
            urls.filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let { MediaSource(it, null) }
    }
}
