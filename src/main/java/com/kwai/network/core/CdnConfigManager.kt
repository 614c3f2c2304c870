/*
 * Keeps, for each config key, a list of CDN hosts and the host currently in use, all in
 * process-wide maps. checkAndSwitch probes the first configured host. If that host answers,
 * updateUrl stores it in urlCache and records its position in indexCache. It then hands urlCache
 * to a CdnUpdateEvent run on the executor. resolveHost gives the stored host for a key, or else
 * the host part of the URL passed in. isEnabled reads a switch once and caches it.
 */
package com.kwai.network.core

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.SigL360
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

object CdnConfigManager {

    val modelMap: ConcurrentHashMap<String, DomainLoadState> by lazy { ConcurrentHashMap() }

    val urlCache: ConcurrentHashMap<String, String> by lazy { ConcurrentHashMap() }

    val indexCache: ConcurrentHashMap<String, Int> by lazy { ConcurrentHashMap() }

    val configItems: ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem> by lazy { ConcurrentHashMap() }

    var debug = false

    @Volatile
    var initialized = false

    /** Set while CommercialModule loads the configs, so a second call does not load them again. */
    @Volatile
    var initializing = false

    var context: Context? = null

    var enabledCache: Boolean? = null

    /**
     * Gives the position of the key's current host in its configured list, or 0 in several cases:
     * no config, an empty list, no current host, or a host not in the list (indexOf gives -1).
     * E.g. hosts [a, b, c] with current b gives 1, and current d gives 0.
     */
    fun getUrlIndex(configKey: String): Int {
        val config = configItems.get(configKey)?.hosts ?: return 0

        val current = urlCache.get(configKey) ?: ""
        if (config.isEmpty() || current.isEmpty()) {
            return 0
        }
        val index = config.indexOf(current)
        return if (index > 0) index else 0
    }

    /**
     * Parse host
     */
    fun resolveHost(configKey: String, host: String): String? {
        try {
            val cachedUrl = urlCache.get(configKey)
            Logger4.logInfo(
                SigL360.d(2725),
                SigL360.d(22795) + configKey + SigL360.d(22797) + host + SigL360.d(22798) + cachedUrl
            )
            // An absent or empty stored host means no switch has been recorded, so the host part
            // of the given URL is used instead. Uri.getHost can itself return null for a URL
            // without a host.
            return if (cachedUrl == null || cachedUrl.isEmpty()) Uri.parse(host).getHost() else cachedUrl
        } catch (throwable: Exception) {
            Logger4.logWarnWithStack(SigL360.d(2725), SigL360.d(22800), throwable)
            return null
        }
    }

    fun isEnabled(): Boolean {
        // The switch is read only on the first call, and later calls reuse the cached value. A
        // missing service and a failed read both count as enabled.
        if (enabledCache == null) {
            try {
                val locator = ServiceManager.get(CacheConfigService::class.java)
                enabledCache = locator?.getBoolean(ConfigKeys.CDN_SWITCH, true) ?: true
            } catch (throwable: Exception) {
                Logger4.logWarnWithStack(SigL360.d(2725), SigL360.d(22801), throwable)
                enabledCache = true
            }
        }

        return enabledCache!!
    }

    /**
     * An empty string stands for no config or an empty host list, and checkAndSwitch treats it as
     * nothing to switch to.
     */
    fun getFirstUrl(configKey: String): String {
        val config = configItems.get(configKey)?.hosts
        if (config == null || config.isEmpty()) {
            return ""
        }
        return config[0]
    }

    /**
     * Update url and set
     */
    fun updateUrl(configKey: String, url: String) {
        // set current
        urlCache.put(configKey, url)

        // set index
        indexCache.put(configKey, getUrlIndex(configKey))

        // indexCache was written after urlCache, so getUrlIndex already sees the new host. A host
        // that is not in the configured list is stored as index 0.
        Logger4.logInfo(
            SigL360.d(2725),
            SigL360.d(22803) + configKey + SigL360.d(22804) + indexCache[configKey] + SigL360.d(22805) + url
        )

        Logger4.logInfo(SigL360.d(22808), SigL360.d(22807) + urlCache)

        // Runs only after both caches hold the new host, so the event sees the updated urlCache.
        IoUtils.runOnExecutor(CdnUpdateEvent(urlCache))
    }

    /**
     * Check connectable and update
     */
    fun checkAndSwitch(configKey: String): Boolean {
        // Only the first configured host is probed. An empty first host, or one equal to the
        // current one, skips the network check.
        val newUrl = getFirstUrl(configKey)
        val oldUrl: String = urlCache.get(configKey) ?: ""
        val same = TextUtils.equals(oldUrl, newUrl)

        var connectable = false
        if (newUrl.isNotEmpty() && !same) {
            connectable = try {
                // getByName may do a name lookup, and isReachable then waits up to 3000 ms, so
                // this call blocks and belongs off the main thread. Any failure counts as
                // unreachable.
                InetAddress.getByName(newUrl).isReachable(3000)
            } catch (throwable: Exception) {
                Logger4.logWarnWithStack(SigL360.d(2725), SigL360.d(22809), throwable)
                false
            }
            if (connectable) {
                updateUrl(configKey, newUrl)
                AnalyticsLogger.INSTANCE.logTiming(oldUrl, newUrl, true, null)
            }
        }

        Logger4.logInfo(
            SigL360.d(2725),
            SigL360.d(22810) + configKey + SigL360.d(22811) + oldUrl + SigL360.d(22812) + newUrl +
                SigL360.d(22813) + connectable
        )

        // True when the first host was already current or was just reached and switched to. E.g.
        // with current a and first host b unreachable, it returns false and urlCache keeps a.
        return connectable || same
    }

    fun isReady(): Boolean {
        // Ready needs all of these: initialized set, a context, at least one config, and at least
        // one chosen host.
        return initialized && context != null && !configItems.isEmpty() && !urlCache.isEmpty()
    }
}
