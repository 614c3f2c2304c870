/*
 * Builds a key-to-value map from the DSL configs held by the ConfigService that ServiceManager
 * returns. It keeps only complete entries that pass a version check and a random sampling draw,
 * logs each decision under one tag, and logs the final size; EventDispatcher2.loadConfigs submits
 * each kept pair as a script item.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig
import com.kuaishou.commercial.utility.ioc.ServiceManager
import java.util.concurrent.ConcurrentHashMap

object DslConfigLoader {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    @JvmStatic
    fun buildConfigMap(): HashMap<String, String> {
        val configMap = HashMap<String, String>()
        // A missing service or a null list gives an empty map, not an error.
        val configs = ServiceManager.get(ConfigService::class.java)?.getNeoDslConfigs<List<NeoDslConfig>>()
        if (configs != null) {
            for (config in configs) {
                try {
                    // Entries missing a key, value or min_sdk_version are skipped without any log
                    // line.
                    if (!config.key.isNullOrEmpty() && !config.value.isNullOrEmpty() && !config.min_sdk_version.isNullOrEmpty()) {
                        if (!IoUtils.isVersionLessOrEqual(config.min_sdk_version)) {
                            Logger4.logInfo(
                                StringDecoder.d(76891),
                                StringDecoder.d(76897) + config.key
                            )
                        } else if (SamplingUtils.RANDOM.nextFloat() <= config.sampling_rate) {
                            configMap[config.key] = config.value
                            Logger4.logInfo(
                                StringDecoder.d(76891),
                                StringDecoder.d(76895) + config.key + '=' + config.value
                            )
                        } else {
                            Logger4.logInfo(
                                StringDecoder.d(76891),
                                StringDecoder.d(76896) + config.key
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // A failure in one entry is logged with its stack, and the loop moves on to
                    // the next entry.
                    Logger4.logDebugWithStack(
                        StringDecoder.d(76891),
                        StringDecoder.d(76890),
                        e
                    )
                }
            }
        }
        Logger4.logInfo(
            StringDecoder.d(76891),
            StringDecoder.d(76890) + configMap.size
        )
        return configMap
    }
}
