/*
 * On initialize, fills CdnConfigManager's shared caches once per process and then registers an
 * AdServiceImpl as the AdService. The initialized and initializing flags gate the setup. Stored
 * URLs load first and config items are merged in. Each config key then gets a URL, an index and a
 * checkAndSwitch call, and AdCacheManager is initialized last before the module is marked
 * initialized.
 */
package com.kwai.network.core

import android.content.Context

import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.api.KwaiInitMode

@InitModes(KwaiInitMode.MAX, KwaiInitMode.SAFE)
open class CommercialModule : BaseSdkModule() {
    override fun getVersionCode(): Int = 1002004

    override fun buildErrorMessage(e: Throwable?): String =
        "${StringDecoder.decode(64559)}${e?.toString().orEmpty()}"

    override fun initialize(context: Context) {
        Logger4.logInfo(
            StringDecoder.decode(2725),
            "${StringDecoder.decode(64560)}${CdnConfigManager.initialized}${StringDecoder.decode(64561)}${CdnConfigManager.initializing}"
        )
        // Skips the setup when an earlier call finished it or is still running it.
        if (!CdnConfigManager.initialized && !CdnConfigManager.initializing) {
            CdnConfigManager.initializing = true
            CdnConfigManager.context = context.applicationContext
            try {
                CdnConfigManager.urlCache.putAll(CdnConfigLoader.loadStoredConfigs())
                CdnConfigManager.configItems.putAll(CdnConfigLoader.loadConfig())
                // Stored URLs win: a key gets its first configured URL only when the stored cache
                // lacks it, and an empty first URL leaves the key uncached.
                val iterator = CdnConfigManager.configItems.keys.iterator()
                while (iterator.hasNext()) {
                    val cdnConfigKey = iterator.next() as String
                    if (!CdnConfigManager.urlCache.containsKey(cdnConfigKey)) {
                        val firstUrl = CdnConfigManager.getFirstUrl(cdnConfigKey)
                        if (firstUrl.isNotEmpty()) {
                            CdnConfigManager.urlCache.put(cdnConfigKey, firstUrl)
                            Logger4.logInfo(
                                StringDecoder.decode(2725),
                                "${StringDecoder.decode(64563)}$cdnConfigKey${StringDecoder.decode(4671)}${CdnConfigManager.urlCache}"
                            )
                        }
                    }
                    // indexCache and checkAndSwitch run for every key, cached or not.
                    CdnConfigManager.indexCache.put(
                        cdnConfigKey,
                        CdnConfigManager.getUrlIndex(cdnConfigKey)
                    )
                    CdnConfigManager.checkAndSwitch(cdnConfigKey)
                }
                AdCacheManager.initialize(context)
                CdnConfigManager.initializing = false
                CdnConfigManager.initialized = true
                Logger4.logInfo(
                    StringDecoder.decode(2725),
                    "${StringDecoder.decode(64564)}${CdnConfigManager.configItems.size}"
                )
            } catch (exception: Exception) {
                Logger4.logWarnWithStack(
                    StringDecoder.decode(2725),
                    StringDecoder.decode(64565),
                    exception
                )
                // initialized stays false, so the next initialize call retries the whole setup;
                // entries already put into the caches are not removed.
                CdnConfigManager.initializing = false
            }
        }
        // Runs on every call, even when the setup was skipped or failed.
        ServiceManager.register(AdService::class.java, AdServiceImpl())
    }

    override fun getName(): String = StringDecoder.decode(64566)
}
