/*
 * Turns the outcome of one report attempt into a JSON event and sends it through
 * Placement2.reporter. Both callbacks record the key, creation time, type, the resolved template
 * text with its MD5 digest, the retry count and the status code. The failure callback also adds
 * the exception message and uses a different event name.
 */
package com.kwai.network.core

import com.StringDecoder

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class ReportCallback(
    isCompleted: Ref.BooleanRef,
    private val reportKey: String,
    private val reportType: Int,
    checkpointRuleMap: Map<*, *>,
    private val createdAt: Long?
): TaskCallback {

    override fun onReportSuccess(statusCode: Int, retryCount: Int, template: TemplateHolder) {
        // The text is resolved once and used both as the content field and as the MD5 input, so
        // the two always describe the same string.
        val url = template.getResolvedText()
        val contentKey = StringDecoder.decode(97)
        val json = JSONObject().apply {
            put(StringDecoder.decode(2820), reportKey)
            // createdAt may be null, and JSONObject.put with a null value removes the key, so the
            // field is then left out.
            put(StringDecoder.decode(730), createdAt)
            // The type is stored as a string, while the retry count and status code stay numbers.
            put(StringDecoder.decode(2546), reportType.toString())
            put(contentKey, url)
            put(StringDecoder.decode(1281), retryCount)
            put(StringDecoder.decode(2762), statusCode)
            val md5 = IoUtils.md5(url)
            put(StringDecoder.decode(2886), md5)
        }
        val eventName = StringDecoder.decode(76978)
        (Placement2.reporter as BaseEventReporter).reportJson(eventName, json)
    }

    override fun onReportFailure(
        statusCode: Int,
        retryCount: Int,
        template: TemplateHolder,
        exception: Exception
    ) {
        val url = template.getResolvedText()
        val reason = exception.message
        val contentKey = StringDecoder.decode(97)
        val json = JSONObject().apply {
            put(StringDecoder.decode(2820), reportKey)
            put(StringDecoder.decode(730), createdAt)
            put(StringDecoder.decode(2546),reportType.toString())
            put(contentKey, url)
            // A null exception message leaves this key out of the JSON, the same way a null
            // createdAt does.
            put(StringDecoder.decode(256), reason)
            put(StringDecoder.decode(1281), retryCount)
            put(StringDecoder.decode(2762), statusCode)
            val md5 = IoUtils.md5(url)
            put(StringDecoder.decode(2886), md5)
        }
        // Only this event name and the reason field tell failure reports apart from success
        // reports.
        val eventName = StringDecoder.decode(77043)
        (Placement2.reporter as BaseEventReporter).reportJson(eventName, json)
    }
}
