package com.inmobi.media

import android.os.Handler
import android.os.Looper
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode
import com.inmobi.media.ads.network.common.model.AdResponse
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlin.coroutines.Continuation

// The ad unit's background jobs, launched through its JobRegistry. Each is a coroutine body; its
// callers pass null as the last argument, the body's continuation, which none needs.

private fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/**
 * Hands a server answer to the unit on the main looper: its ads, or the failure. An answer with
 * no ad in its first ad set is a no-fill.
 */
internal fun deliverResponse(adUnit: BaseAdUnit, body: ByteArray, fetched: Boolean) {
    val response = try {
        AdResponse.fromJson(JSONObject(String(body, Charsets.UTF_8)))
    } catch (e: Exception) {
        onMain {
            BaseAdUnit.handleLoadResult(
                adUnit,
                AdLoadResult(InMobiAdRequestStatus(StatusCode.INVALID_RESPONSE_IN_LOAD), CodedOutcome(2143))
            )
        }
        return
    }
    val ads = response.adSets?.firstOrNull()?.ads
    if (ads.isNullOrEmpty()) {
        onMain { BaseAdUnit.handleLoadResult(adUnit, AdLoadResult(InMobiAdRequestStatus(StatusCode.NO_FILL), NoAdOutcome)) }
        return
    }
    if (fetched) {
        BaseAdUnit.handleFetchEvent(adUnit, FetchSucceeded(mapOf("adCount" to ads.size)))
    }
    onMain { adUnit.onAdResponse(response) }
}

/** Fetches the unit's ad from the ad server. */
class FetchAdTask(
    private val adUnit: BaseAdUnit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // buildFetchRequest throws without an account id (the SDK was not started) or settings.
        val request = try {
            adUnit.buildFetchRequest()
        } catch (e: Exception) {
            CrashReporter.report(e)
            onMain {
                BaseAdUnit.handleLoadResult(adUnit, AdLoadResult(InMobiAdRequestStatus(StatusCode.INTERNAL_ERROR), CodedOutcome(2000)))
            }
            return
        }
        BaseAdUnit.handleFetchEvent(adUnit, FetchStarted)
        val answer = request.execute()
        BaseAdUnit.handleFetchEvent(adUnit, ResponseReceived)
        val body = answer.body
        if (answer.error != null || body == null || answer.statusCode !in 200..299) {
            onMain {
                BaseAdUnit.handleLoadResult(
                    adUnit,
                    AdLoadResult(InMobiAdRequestStatus(StatusCode.NETWORK_UNREACHABLE), ServerErrorOutcome(answer.statusCode))
                )
            }
            return
        }
        deliverResponse(adUnit, body, true)
    }
}

/** Reads a response the publisher loaded itself (loadWithResponse). */
class ParseResponseTask(
    private val response: ByteArray,
    private val adUnit: BaseAdUnit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deliverResponse(adUnit, response, false)
    }
}

private fun download(url: String): String? {
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode in 200..299) connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) } else null
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}

/** Downloads a page for the creative and hands its html to the unit (and so to its listener). */
class LoadPageTask(
    private val adUnit: BaseAdUnit,
    private val baseUrl: String?,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = try {
            if (baseUrl != null) URL(URL(baseUrl), url).toString() else url
        } catch (e: MalformedURLException) {
            return
        }
        val html = download(target) ?: return
        onMain { adUnit.onAdHtml(html) }
    }
}

/** Gets a script's content (downloaded when not given) and hands it to the callback on the main looper. */
class ExecuteScriptTask(
    private val adUnit: BaseAdUnit,
    private val scriptContent: String?,
    private val callback: ScriptCallback,
    private val scriptUrl: String,
    private val scriptName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val content = scriptContent ?: download(scriptUrl)
        adUnit.logger?.debug("ExecuteScriptTask", "script $scriptName")
        onMain { callback.onScript(scriptName, content) }
    }
}
