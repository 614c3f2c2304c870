/*
 * Runs a cache initialization at most once per validity window. initialize reads the last-init
 * timestamp from preferences and asks isCacheExpired whether the configured number of days has
 * passed. When the switch is enabled and the window has expired, it starts the retry-record load
 * with CacheSyncCallback, initializes the cache and reports the outcome to fallbackHandler.
 * CacheSyncCallback writes the current time back under the same preference name and key, which
 * starts the next window. findHandler returns one of the two handler instances by id.
 */
package com.kwai.network.core

import android.content.Context
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager

object AdCacheManager {

    // ===== 初始化入口 =====
    fun initialize(ctx: Context) {
        val logTag = StringDecoder.decode(2832)
        val prefs_PREF_NAME = StringDecoder.decode(2835)
        val prefs_KEY_LAST_INIT = StringDecoder.decode(2836)
        try {
            val enabled = SwitchFlags.INSTANCE.isEnabled()
            // 从 SharedPreferences 读取上次初始化时间戳
            var lastInitTime = 0L
            // Read failures are only logged, which leaves lastInitTime at 0, so the cache counts
            // as expired.
            try {
                if (ServiceManager.getContext() != null) {
                    val sp = CachePreferences.getPreferences(prefs_PREF_NAME)
                    // A null preferences object or a missing key both give 0.
                    lastInitTime = sp?.getLong(prefs_KEY_LAST_INIT, 0L) ?: 0L
                }
            } catch (e: Exception) {
                Logger4.logErrorWithStack(StringDecoder.decode(2837), StringDecoder.decode(2841), e)
            }

            val expired = isCacheExpired(lastInitTime)
            Logger4.logInfo(logTag, StringDecoder.decode(2840) + enabled + StringDecoder.decode(2842) + expired)

            // Both conditions must hold; when the switch is disabled, initialization is skipped
            // and nothing is reported to fallbackHandler.
            if (enabled && expired) {
                RetryRecordManager.loadAndRun(StringDecoder.decode(2843), CacheSyncCallback)
                CacheInitializer.initialize(ctx)
                fallbackHandler.onResult(true, null)
            }
        } catch (e: Exception) {
            Logger4.logErrorWithStack(logTag, StringDecoder.decode(2844), e)
            // Any exception from the steps above reports failure with its message instead of
            // success.
            fallbackHandler.onResult(false, e.message)
        }
    }

    // ===== 缓存过期判断 =====
    fun isCacheExpired(lastInitTime: Long): Boolean {
        val service = ServiceManager.get(CacheConfigService::class.java)
        val cacheDays = service?.getLong(ServiceScene.CACHE_VALID_DAYS, 7L) ?: 7L
        // With the default of 7 days this is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, so a stored
        // 0 looks expired on any current clock.
        val expiryMs = cacheDays * 24 * 60 * 60 * 1000L
        Logger4.logDebug(StringDecoder.decode(2832), StringDecoder.decode(2845) + expiryMs + StringDecoder.decode(2846) + cacheDays + StringDecoder.decode(2847) + lastInitTime)
        return System.currentTimeMillis() - lastInitTime > expiryMs
    }

    // ===== 回调处理 =====
    private val CacheSyncCallback = { result: Pair<*, *> ->
        val logTag = StringDecoder.decode(2832)
        Logger4.logInfo(logTag, StringDecoder.decode(2831) + result)
        Logger4.reportException(RuntimeException(StringDecoder.decode(2833)))

        val eventType = StringDecoder.decode(2834)
        val params = result.second as String
        (AdTrackServiceImpl.eventReporter as BaseEventReporter).reportText(eventType, params)

        val prefs_PREF_NAME = StringDecoder.decode(2835)
        val prefs_KEY_LAST_INIT = StringDecoder.decode(2836)
        try {
            val currentTime = System.currentTimeMillis()
            // A failed save is only logged, so the previous timestamp stays and the next
            // initialize may run again.
            CachePreferences.putLong(prefs_PREF_NAME, prefs_KEY_LAST_INIT, currentTime)
        } catch (e: Exception) {
            Logger4.logErrorWithStack(StringDecoder.decode(2837), StringDecoder.decode(2838), e)
        }
    }

    // ===== 处理器注册 =====
    @JvmField
    val defaultHandler: CacheStrategy = NoOpCacheStore()

    @JvmField
    val fallbackHandler: CacheStrategy = ResourceCacheRouter()

    // ===== 按ID查找对应的处理器 =====
    fun findHandler(id: String?): CacheStrategy? {
        // A null or unmatched id returns null.
        when (id) {
            StringDecoder.decode(823) -> return defaultHandler
            StringDecoder.decode(2839) -> return fallbackHandler
            else -> return null
        }
    }
}
