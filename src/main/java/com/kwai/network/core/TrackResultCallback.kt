/*
 * Turns the outcome of one tracking-URL request into a JSON report sent through
 * Placement2.trackReporter, with separate decoded event names for success and failure. Both
 * reports carry the track id, request timestamp, action type as a string, resolved URL, status
 * code, attempt number and IoUtils.md5 of the URL; the failure report adds the exception message.
 */
package com.kwai.network.core

import com.StringDecoder
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class TrackResultCallback(
    @JvmField val trackId: String?,
    @JvmField val actionType: Int,
    recordFlag: Ref.BooleanRef?,
    payloadMap: Map<String, String>?,
    @JvmField val requestTimestamp: Long?
) : TaskCallback {

    override fun onReportSuccess(attempt: Int, statusCode: Int, target: TemplateHolder) {
        val url: String = target.resolvedText
        val json = JSONObject()
        json.put(StringDecoder.decode(2820), trackId)
        json.put(StringDecoder.decode(730), requestTimestamp)
        json.put(StringDecoder.decode(2546), actionType.toString())
        json.put(StringDecoder.decode(97), url)
        json.put(StringDecoder.decode(1281), statusCode)
        json.put(StringDecoder.decode(2762), attempt)
        json.put(StringDecoder.decode(2886), IoUtils.md5(url))
        (Placement2.trackReporter as BaseEventReporter).reportJson(StringDecoder.decode(76978), json)
    }

    /**
     * With org.json, putting a null message, track id or timestamp removes that key, so such
     * fields are simply absent from the report.
     */
    override fun onReportFailure(attempt: Int, statusCode: Int, target: TemplateHolder, exception: Exception) {
        val url: String = target.resolvedText
        val message = exception.message
        val json = JSONObject()
        json.put(StringDecoder.decode(2820), trackId)
        json.put(StringDecoder.decode(730), requestTimestamp)
        json.put(StringDecoder.decode(2546), actionType.toString())
        json.put(StringDecoder.decode(97), url)
        json.put(StringDecoder.decode(1281), statusCode)
        json.put(StringDecoder.decode(256), message)
        json.put(StringDecoder.decode(2762), attempt)
        json.put(StringDecoder.decode(2886), IoUtils.md5(url))
        (Placement2.trackReporter as BaseEventReporter).reportJson(StringDecoder.decode(77043), json)
    }
}
