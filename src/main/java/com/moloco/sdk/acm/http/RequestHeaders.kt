/*
 * Produces a Ktor header lambda that appends three headers to a request's HeadersBuilder each time
 * it runs. Field values are captured when headersBlock is called. Each null field is skipped, and
 * each non-null field is written as a decoded prefix, then the value, then ";". For example,
 * os="A", osVersion=null, sdkVersion="1" gives the first header as prefix1+"A;"+prefix3+"1;".
 */
package com.moloco.sdk.acm.http

import com.StringDecoder
import io.ktor.http.HeadersBuilder

/**
 * HttpMetricsSender applies this through headers(block).
 */
typealias HeadersBlock = HeadersBuilder.() -> Unit

internal class RequestHeaders {
    /**
     * The parameter order here differs from appendHeaders, and the call passes arguments by
     * position, so keep both signatures aligned when changing either.
     */
    fun headersBlock(
        appKey: String?,
        appVersion: String?,
        sdkVersion: String?,
        os: String?,
        osVersion: String?,
        deviceIdObject: String?
    ): HeadersBlock =
        { appendHeaders(os, osVersion, sdkVersion, appKey, deviceIdObject, appVersion, this) }

    /**
     * Appends the necessary headers to the HTTP request.
     */
    private fun appendHeaders(
        os: String?,
        osVersion: String?,
        sdkVersion: String?,
        appKey: String?,
        deviceIdObject: String?,
        appVersion: String?,
        builder: HeadersBuilder
    ) {
        val header = StringBuilder().apply {
            if (os != null) append("${StringDecoder.decode(16001)}$os;")
            if (osVersion != null) append("${StringDecoder.decode(58157)}$osVersion;")
            if (sdkVersion != null) append("${StringDecoder.decode(58158)}$sdkVersion;")
        }.toString()

        val acTypeHeader = StringBuilder().apply {
            if (appKey != null) append("${StringDecoder.decode(58159)}$appKey;")
            if (deviceIdObject != null) append("${StringDecoder.decode(58160)}$deviceIdObject;")
        }.toString()

        // This header always begins with a fixed prefix, so it is never empty. The other two
        // become empty strings when all of their fields are null, and are still appended.
        val acType = StringBuilder(StringDecoder.decode(58161)).apply {
            if (appVersion != null) append("${StringDecoder.decode(58162)}$appVersion;")
        }.toString()

        builder.append(StringDecoder.decode(16004), header)
        builder.append(StringDecoder.decode(16010), acType)
        builder.append(StringDecoder.decode(16011), acTypeHeader)
    }
}
