/*
 * Builds request and play links from a plain URL. The signed form appends an auth suffix made from
 * the hex Unix time and a hex digest of a prefix, the URL path and that hex time. The timestamp is
 * cached per URL in SharedPreferences and reused for up to 24 hours, so the signature stays stable
 * in that window. The other builders Base64-encode the URL and splice it with
 * AppApplication.headerStyle and fixed fragments. buildPlayUrl picks either such a template or a
 * proxy URL wrapping the signed link, based on a boolean resource.
 */
package com.jalrilio.duanju.widget

import com.StringDecoder
import evbelor.vfito.ByteFormatFunction
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.ui.home.util.Base64Util
import shared.util.FormatUtil
import shared.util.SimpleUrlBuilder
import evbelor.vfito.StringConcat
import shared.util.UrlTemplate
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 链接签名与拼接工具
 */
class AppUtils {

    companion object {

        @JvmStatic
        @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
        fun buildSignedUrlDefault(url: String): String = buildSignedUrl(url)


        @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
        fun buildSignedUrl(url: String, forceTimeCache: Boolean = true): String {
            // The URL constructor throws MalformedURLException for input it cannot parse, before
            // any preference access; only the path is used afterwards.
            val link = URL(url)
            link.protocol
            link.host
            // Only the path goes into the digest, so query parameters do not affect the signature.
            val keyKey = link.path
            var keyTime = System.currentTimeMillis() / 1000
            // 每24小时更新一次token
            if (forceTimeCache) {
                val spName = StringDecoder.decode(88755)
                val keyPrefix = StringDecoder.decode(88756)
                val boughtKey = SPUtils.getInstance(spName).getLong(keyPrefix + url)
                // Example: now 1000000 and stored 950000 give 50000, under 86400, so the stored
                // time is reused; past 86400 the current time is saved and used. Entries are keyed
                // by the full URL, so URLs differing only in their query get separate times.
                if (keyTime - boughtKey > 60 * 60 * 24) {
                    SPUtils.getInstance(spName, 0).put(StringConcat.concat(keyPrefix, url), keyTime, false)
                } else {
                    keyTime = boughtKey
                }
            }
            // Seconds become lowercase hex, e.g. 1700000000 gives 6553f100; the same value goes
            // into both the digest input and the suffix.
            val key = java.lang.Long.toHexString(keyTime)
            val keyValue = digestHex(StringDecoder.decode(88757) + keyKey + key)
            val auth = StringDecoder.decode(88758) + key + StringDecoder.decode(88759) + keyValue
            // The auth suffix is appended directly to the input URL text.
            return url + auth
        }


        @JvmStatic
        fun buildEncodedParam(url: String): String {
            val headerStyle = AppApplication.headerStyle
            val base64Util = Base64Util.encodeString(url)
            return StringDecoder.decode(88760) + headerStyle + StringDecoder.decode(88761) + base64Util +
                    StringDecoder.decode(88762)
        }



        @JvmStatic
        fun buildSecureUrl(url: String):String{

            // The fragment is chosen by a case-insensitive substring test on the whole URL.
            val operator = if (url.contains(StringDecoder.decode(28455), ignoreCase = true)) StringDecoder.decode(88763) else StringDecoder.decode(88764)
            val headerStyle = AppApplication.headerStyle
            val base64Url = Base64Util.encodeString(url)
            return UrlTemplate.builder(StringDecoder.decode(88760), headerStyle, operator, StringDecoder.decode(88765), base64Url)
                .append(StringDecoder.decode(88762))
                .toString()
        }

        @JvmStatic
        fun buildPlainUrl(url: String): String {
            // Uses the same test and the same match fragment as buildSecureUrl, but a different
            // fallback fragment.
            val params = if (url.contains(StringDecoder.decode(28455), ignoreCase = true)) StringDecoder.decode(88763) else StringDecoder.decode(88766)
            val headerStyle = AppApplication.headerStyle
            val base64Url = Base64Util.encodeString(url)
            return UrlTemplate.builder(StringDecoder.decode(88760), headerStyle, params, StringDecoder.decode(88765), base64Url)
                .append(StringDecoder.decode(88762))
                .toString()
        }

        @JvmStatic
        @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
        fun buildPlayUrl(url: String): String {
            // The R.bool.is_user_p2p resource picks between a template link around the encoded URL
            // and a locally proxied signed link.
            return if (AppApplication.app.resources.getBoolean(R.bool.is_user_p2p)) {
                val headerStyle = AppApplication.headerStyle
                val base64Url = Base64Util.encodeString(url)
                SimpleUrlBuilder.build(StringDecoder.decode(88760), headerStyle, StringDecoder.decode(88761), base64Url)
            } else {
                // Signs first, then wraps the result, so this branch can throw the exceptions of
                // buildSignedUrl.
                AppApplication.getOrCreateProxyServer().getProxyUrl(buildSignedUrl(url))
            }
        }

        @Throws(NoSuchAlgorithmException::class)
        fun digestHex(input: String): String = MessageDigest
            .getInstance(StringDecoder.decode(3668))
            .digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("", transform = ByteFormatFunction() as (Byte) -> CharSequence)

        fun Byte.toHexByteString(): CharSequence =
            FormatUtil.format(arrayOf<Any>(this), 1, StringDecoder.decode(14531), StringDecoder.decode(1261))
    }
}
