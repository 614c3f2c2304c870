/*
 * Static helpers that prepare outgoing ad requests. They pick a network type, look up a cached
 * host for it and rewrite the request URL onto that host. They also add a MAC signature and the
 * query parameters, and can encrypt the body through a fallback handler. networkType is cached
 * process-wide after it is first resolved, so every later call reuses it.
 */
package com.kwai.network.core

import android.net.Uri
import android.text.TextUtils
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.library.adnet.tool.Tool
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

open class RequestSigner {

    companion object {
        /**
         * Cache for resolveNetworkType, recomputed only while it equals the value compared against
         * there.
         */
        var networkType = "unknown"

        @JvmStatic
        fun fetchCachedValue(): String {
            val tag = StringDecoder.decode(2725)
            val resolveNetworkType = resolveNetworkType()
            try {
                val stringFromPreferences: String? =
                    CdnConfigManager.urlCache[resolveNetworkType] as String?
                Logger4.logInfo(
                    tag,
                    StringDecoder.decode(22795) + resolveNetworkType + StringDecoder.decode(30690) + stringFromPreferences
                )
                if (!TextUtils.isEmpty(stringFromPreferences)) {
                    return stringFromPreferences!!
                }
            } catch (e: Exception) {
                Logger4.logWarnWithStack(tag, StringDecoder.decode(22800), e)
            }
            return ""
        }

        @JvmStatic
        fun buildUrl(request: AdService.AdRequest2): String {
            val builder = Uri.parse(request.getUrl()).buildUpon()
            val hostUrl = CdnConfigManager.resolveHost(resolveNetworkType(), request.getUrl())
            var newHostBuilder: Uri.Builder? = null
            val pathParams = request.getPathParams()
            if (!pathParams.isNullOrEmpty() && !TextUtils.isEmpty(hostUrl)) {
                val uri = builder.build()
                var newUrl = uri.scheme + StringDecoder.decode(4928) + hostUrl
                if (!TextUtils.isEmpty(uri.path)) {
                    newUrl += uri.path
                }
                newHostBuilder = Uri.parse(newUrl).buildUpon()
            }

            var requestBuilder = newHostBuilder ?: builder
            if (request is BaseRequest) {
                if (request.isCacheable()) {
                    // A cacheable request gets a Mac tag over its processed body, keyed with the
                    // SDK token and hex-encoded into queryParams. If computing the tag throws, the
                    // parameter is still added with an empty value.
                    val reqData = Tool.inputContent(request.getBody() ?: "")
                    var token = IoUtils.sdkConfig?.token
                    if (token == null) {
                        token = ""
                    }
                    var result = ""
                    try {
                        val algorithm = Tool.algorithm()
                        val mac = Mac.getInstance(algorithm)
                        mac.init(SecretKeySpec(token.toByteArray(Charsets.UTF_8), algorithm))
                        val hash = mac.doFinal(reqData.toByteArray(Charsets.UTF_8))
                        result = HexEncoder.toHex(hash)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    request.queryParams.put(StringDecoder.decode(6215), result)
                }
            }
            //添加参数
            val queryParams = (request as BaseRequest).queryParams
            // Parameters are appended after the signature is stored, so the signature appears in
            // the URL. Appending needs the request to be a BaseRequest, or the cast just above
            // throws.
            if (queryParams != null && queryParams.size > 0) {
                for (entry in queryParams.entries) {
                    requestBuilder.appendQueryParameter(entry.key, entry.value)
                }
            }
            return requestBuilder.toString()
        }

        @JvmStatic
        fun encryptRequest(signature: String, request: AdService.AdRequest2): String {
            // A secure request with an enabled fallback handler has its body encrypted, its
            // signature replaced by one derived from the handler and a header naming the handler
            // added. If encryption yields nothing or the derived signature is empty, the reason is
            // logged and the original signature is returned unchanged.
            if (request.isSecure()) {
                var fallbackHandler = AdCacheManager.fallbackHandler
                if (fallbackHandler.isEnabled()) {
                    val tag = StringDecoder.decode(2751)
                    Logger4.logInfo(tag, StringDecoder.decode(30694))
                    val switcherTag = StringDecoder.decode(2832)
                    if (fallbackHandler.isEnabled()) {
                        Logger4.logVerbose(switcherTag, StringDecoder.decode(30695))
                    } else {
                        Logger4.logVerbose(switcherTag, StringDecoder.decode(30696))
                        fallbackHandler = AdCacheManager.defaultHandler
                    }
                    val encryptBody = fallbackHandler.encrypt(request.getBody())
                    val failReason: String
                    if (encryptBody != null && encryptBody.size > 0) {
                        val fallbackSign = fallbackHandler.resolveUrl(signature)
                        if (!TextUtils.isEmpty(fallbackSign)) {
                            (request as BaseRequest).body = encryptBody
                            request.headers.put(StringDecoder.decode(2750), fallbackHandler.getName())
                            return fallbackSign
                        }
                        failReason = StringDecoder.decode(30697)
                    } else {
                        failReason = StringDecoder.decode(30698)
                    }
                    Logger4.logWarn(tag, failReason)
                }
            }
            return signature
        }

        @JvmStatic
        fun resolveNetworkType(): String {
            val tag = StringDecoder.decode(2751)
            if (networkType != StringDecoder.decode(1094)) {
                Logger4.logInfo(tag, StringDecoder.decode(30699) + networkType)
                return networkType
            }
            val newNetType: String
            if (IoUtils.isSdkSuffixed()) {
                // Without a context the preference is not read, and the flag is treated as false.
                val sp = if (ServiceManager.getContext() == null) {
                    false
                } else {
                    CachePreferences.getBoolean(
                        StringDecoder.decode(30701),
                        StringDecoder.decode(30700),
                        false
                    )
                }
                newNetType = if (sp)
                    StringDecoder.decode(25097)
                else
                    StringDecoder.decode(1333)
            } else {
                newNetType = StringDecoder.decode(1333)
            }
            networkType = newNetType
            Logger4.logInfo(tag, StringDecoder.decode(30702) + networkType)
            return networkType
        }
    }
}
