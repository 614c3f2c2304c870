package com.inmobi.media

import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPOutputStream

/** What one ad request asks the server (plain JSON keys of the project's own: the tree holds none). */
class RequestPayload(
    private val accountId: String,
    private val extras: Map<String, String>?,
    private val placementId: Long,
    private val requestOrigin: String?,
    private val adType: String,
    private val extraParams: HashMap<String, Any?>,
    private val keywords: String?,
    private val pubMuteEnabled: Boolean
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("accountId", accountId)
        json.put("placementId", placementId)
        json.put("adType", adType)
        json.putOpt("requestOrigin", requestOrigin)
        json.putOpt("keywords", keywords)
        json.put("pubMute", pubMuteEnabled)
        extras?.let { json.put("extras", JSONObject(it)) }
        for ((key, value) in extraParams) {
            json.putOpt(key, value)
        }
        return json
    }
}

/** Whether the request carries the SDK's ids: the session id is the one it holds. */
class IdParams(private val includeIdParams: Boolean) {
    fun addTo(json: JSONObject) {
        if (includeIdParams) {
            json.put("sessionId", SdkSession.sessionId())
        }
    }
}

class NetworkTimeouts(
    @JvmField val connectTimeout: Long,
    @JvmField val readTimeout: Long,
    @JvmField val totalTimeout: Int
)

/** The server's answer to a fetch: its HTTP code and body, or the error met. */
class FetchResponse(@JvmField val statusCode: Int, @JvmField val body: ByteArray?, @JvmField val error: String?)

/** One ad fetch: a POST of the request's JSON body to the ad server, gzipped when asked. */
class FetchRequest(
    @JvmField val url: String,
    @JvmField val body: ByteArray,
    @JvmField val timeouts: NetworkTimeouts,
    @JvmField val gzip: Boolean
) {
    fun execute(): FetchResponse {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = timeouts.connectTimeout.toInt()
            connection.readTimeout = timeouts.readTimeout.toInt()
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val data = if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip")
                val out = ByteArrayOutputStream()
                GZIPOutputStream(out).use { it.write(body) }
                out.toByteArray()
            } else {
                body
            }
            connection.outputStream.use { it.write(data) }
            val code = connection.responseCode
            val stream: InputStream? = if (code < 400) connection.inputStream else connection.errorStream
            FetchResponse(code, stream?.use { it.readBytes() }, null)
        } catch (e: IOException) {
            FetchResponse(-1, null, e.toString())
        } finally {
            connection?.disconnect()
        }
    }
}

class FetchRequestBuilder(
    private val url: String?,
    private val idParams: IdParams,
    private val payload: RequestPayload,
    private val timeouts: NetworkTimeouts,
    private val deviceInfo: Map<String, String>?,
    private val logger: AdLogger?,
    private val applyGzip: Boolean
) {
    fun build(): FetchRequest {
        val json = payload.toJson()
        idParams.addTo(json)
        deviceInfo?.let { json.put("device", JSONObject(it)) }
        logger?.debug("FetchRequestBuilder", "request to $url")
        return FetchRequest(url ?: "", json.toString().toByteArray(Charsets.UTF_8), timeouts, applyGzip)
    }
}
