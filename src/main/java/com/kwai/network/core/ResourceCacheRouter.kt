package com.kwai.network.core

import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager

import java.net.URI
import java.nio.charset.StandardCharsets

import evbelor.vfito.StringConcat

/**
 * [ResourceCacheRouter] maps request URLs to replacement paths, transforms content
 * through the security initializer and counts failures to decide whether it is enabled.
 */
internal class ResourceCacheRouter : CacheStrategy {
    
    /**
     * The same tag is used by every log call in this class.
     */
    private val tag = StringDecoder.decode(76951)

    /**
     * Maps a file name to the path that is used in its place.
     */
    private val requiredAssets = hashMapOf<String?, String>().apply {
        // The key goes through extractFileName, the same function resolveUrl uses on request
        // paths, so lookups compare like with like.
        put(
            extractFileName(StringDecoder.decode(76952)),
            StringDecoder.decode(76953)
        )
    }
    /**
     * Raised by recordError and cleared by reset. At 3 or more, isEnabled returns false.
     */
    private var failureStreak: Int = 0
    /**
     * Raised by recordFailure and set to 0 by a successful onResult. It starts at 4, so isEnabled
     * stays false until the first success.
     */
    private var retryBudget: Int = 4
    /**
     * This holds the last stored value, so isEnabled writes only when the remote flag changes.
     */
    private var priorServiceState: Boolean = SwitchFlags.INSTANCE.isEnabled()

    /**
     * Returns up-to-date service status
     */
    override fun isEnabled(): Boolean {
        val service = ServiceManager.get(CacheConfigService::class.java)
        val flag = service?.getBoolean(ServiceScene.RESOURCE_CACHE, false) ?: false
        // The new value is persisted off the calling thread, and only on a change.
        if (priorServiceState != flag) {
            IoUtils.runOnExecutor(PreferenceBooleanWriter(flag))
            priorServiceState = flag
        }
        if (flag) {
            Logger4.logVerbose(
                tag,
                StringBuilder(StringDecoder.decode(76975))
                    .append(failureStreak)
                    .append(StringDecoder.decode(76976))
                    .append(retryBudget)
                    .toString()
            )
            // Both counters must be below 3. For example, failureStreak 0 with retryBudget 3 gives
            // false.
            return failureStreak < 3 && retryBudget < 3
        }
        // This point is reached only when flag is false.
        return flag
    }

    /**
     * Replaces the path of [key] when its file name has a mapped path.
     */
    override fun resolveUrl(key: String?): String? {
        try {
            // A null or malformed key throws here. The catch below logs it and the method returns
            // null.
            val uri = URI(key)
            val uriFileName = extractFileName(uri.path)
            Logger4.logVerbose(
                tag,
                StringDecoder.decode(76955) + uriFileName
            )
            val cachedPath = requiredAssets[uriFileName]
            if (cachedPath != null) {
                // Only the path is replaced. Scheme, user info, host, port, query and fragment are
                // kept from the original URI.
                val frame1 = URI(
                    uri.scheme,
                    uri.userInfo,
                    uri.host,
                    uri.port,
                    cachedPath,
                    uri.query,
                    uri.fragment
                )
                Logger4.logVerbose(
                    tag,
                    StringDecoder.decode(76954) + key + StringDecoder.decode(76956) + frame1
                )
                return frame1.toString()
            }
        } catch (ex: Exception) {
            Logger4.logWarn(
                tag,
                StringBuilder(StringDecoder.decode(76957)).append(ex).toString()
            )
        }
        // Returned for unmapped file names and for any error.
        return null
    }

    /**
     * Resets the failure count on success, otherwise reports [message].
     */
    override fun onResult(success: Boolean, message: String?) {
        Logger4.logVerbose(
            tag,
            StringBuilder(StringDecoder.decode(76958)).append(success)
                .append(StringDecoder.decode(18)).append(message).toString()
        )
        // Success clears only retryBudget, not failureStreak. A failure is reported but not
        // counted here.
        if (success) {
            retryBudget = 0
        } else {
            (Placement2.eventReporter as BaseEventReporter).reportRealtimeText(
                StringDecoder.decode(76960),
                StringConcat.concatStrings(StringDecoder.decode(76959), message)
            )
        }
    }

    /**
     * Each call raises retryBudget, and at 3 isEnabled turns false until a successful onResult.
     */
    fun recordFailure(reason: String?) {
        Logger4.logVerbose(
            tag,
            StringBuilder(StringDecoder.decode(76972)).append(reason).toString()
        )
        retryBudget++
        (Placement2.eventReporter as BaseEventReporter).reportRealtimeText(
            StringDecoder.decode(76974),
            StringConcat.concatStrings(StringDecoder.decode(76973), reason)
        )
    }

    /**
     * Transforms the bytes of [path] and returns the result as UTF-8 text.
     * An empty result or an error is counted as a failure.
     */
    override fun loadContent(path: String?): String? {
        try {
            Logger4.logInfo(
                tag,
                StringBuilder(StringDecoder.decode(76962)).append(path)
                    .append('}').toString()
            )
            // Any Throwable from this call, including Errors, is counted as a failure.
            val decrypted = CacheInitializer.securityInitializer
                .getMagic(ServiceManager.getContext(), IoUtils.decodeBase64(path))
            Logger4.logVerbose(
                tag,
                StringBuilder(StringDecoder.decode(76961)).append(decrypted?.size)
                    .toString()
            )
            // A null or empty result counts as a failure and yields null.
            if (decrypted != null && decrypted.isNotEmpty()) {
                return String(decrypted, StandardCharsets.UTF_8)
            } else {
                recordFailure(StringDecoder.decode(76964))
            }
        } catch (th: Throwable) {
            recordFailure(
                StringBuilder(StringDecoder.decode(76965)).append(th.message)
                    .toString()
            )
        }
        return null
    }

    /**
     * Retrieve current service identifier
     */
    override fun getName(): String {
        return StringDecoder.decode(2839)
    }

    /**
     * Transforms the UTF-8 bytes of [endpoint].
     * An empty result or an error is counted as a failure.
     */
    override fun encrypt(endpoint: String?): ByteArray? {
        try {
            val encrypted = CacheInitializer.securityInitializer.invokeMagic(
                ServiceManager.getContext(),
                endpoint?.toByteArray(Charsets.UTF_8)
            )
            // An empty result is counted as a failure but is still returned to the caller. Only
            // null from the call and exceptions yield null.
            if (encrypted == null || encrypted.isEmpty()) {
                recordFailure(StringDecoder.decode(76967))
            }
            Logger4.logInfo(
                tag,
                StringBuilder(StringDecoder.decode(76966)).append(endpoint).toString()
            )
            return encrypted
        } catch (ex: Exception) {
            recordFailure(ex.message)
        }
        return null
    }

    /**
     * Resets the error counter.
     */
    override fun reset() {
        Logger4.logVerbose(tag, StringDecoder.decode(76968))
        // retryBudget is not touched here.
        failureStreak = 0
    }

    /**
     * Counts and reports an error.
     */
    override fun recordError(reason: String?) {
        Logger4.logWarn(
            tag,
            StringBuilder(StringDecoder.decode(76969)).append(reason).toString()
        )
        // Each call raises failureStreak, and at 3 isEnabled turns false until reset.
        failureStreak++
        (Placement2.eventReporter as BaseEventReporter).reportRealtimeText(
            StringDecoder.decode(76971),
            StringConcat.concatStrings(StringDecoder.decode(76970), reason)
        )
    }

    /**
     * Parses a file name from the provided path.
     *
     * @param path The path from which to extract the filename.
     * @return The extracted filename, or null if the path is null, empty or ends with the separator.
     */
    fun extractFileName(path: String?): String? {
        var filename = path
        // This returns the text after the last separator. A path without a separator is returned
        // whole. Null, empty, or separator-terminated paths give null.
        if (path != null && path.isNotEmpty() && !path.endsWith(StringDecoder.decode(1152))) {
            val lastIndexOf = path.lastIndexOf(StringDecoder.decode(1152))
            if (lastIndexOf != -1) {
                filename = path.substring(lastIndexOf + 1)
            }
            return filename
        }
        return null
    }
}
