package com.inmobi.media

import com.inmobi.media.ads.network.common.model.Ad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

/** The tracker addresses of an ad for one event. */
object TrackingUrls {
    @JvmStatic
    fun forEvent(ad: Ad, event: String): List<String> = ad.trackers.filter { it.event == event }.map { it.url }
}

/** Calls tracker addresses: a GET each, in the background. */
object PingSender {
    /** True when the address answered 2xx or 3xx. */
    @JvmStatic
    fun pingNow(url: String, followRedirects: Boolean, logger: AdLogger?): Boolean {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = followRedirects
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            val code = connection.responseCode
            connection.disconnect()
            code in 200..399
        } catch (e: Exception) {
            logger?.error("PingSender", "ping failed: $url")
            false
        }
    }

    @JvmStatic
    fun ping(url: String, followRedirects: Boolean, logger: AdLogger?) {
        PingDispatcher.scope.launch { pingNow(url, followRedirects, logger) }
    }
}

/** One impression ping, whose answer goes to its callback. */
class PingTask(
    private val url: String,
    private val logger: AdLogger?,
    private val callback: ImpressionCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onResult(PingSender.pingNow(url, true, logger))
    }
}
