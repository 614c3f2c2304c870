/*
 * Keeps the switch configuration. scheduleRegistration posts a delayed request through AdService,
 * and its responses reach onConfigUpdated. That method queues two executor tasks on the same
 * model. One stores each named switch group in CachePreferences plus a JSON array of their names.
 * The other persists the cold config and its CDN domain config. putSwitchItems separately fills
 * the in-memory switchItems map.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import org.json.JSONArray
import org.json.JSONObject

internal object SwitchRegistry {
    /**
     * Keyed by each item's key. When keys repeat, the last item put wins.
     */
    val switchItems: MutableMap<String?, AllianceSwitchModel.SwitchItemModel?> = HashMap()

    /**
     * Reached only from the delayed task posted by scheduleRegistration.
     */
    private fun registerConfigListener() {
        val builder = CommonParamsBuilder()
        // Every config response is routed to onConfigUpdated.
        val listener = AdListener2<AllianceSwitchModel> { onConfigUpdated(it) }
        Logger4.logInfo(
            StringDecoder.decode(70326),
            StringDecoder.decode(70327)
        )
        val request = builder.buildCommonParams()
        (ServiceManager.get(AdService::class.java))?.execute(
            request, SwitchModelCallback(
                listener,
                AllianceSwitchModel::class.java
            )
        )
    }

    /**
     * Saves the switch config to persistent storage in the background.
     */
    fun saveConfigAsync(allianceSwitchModel: AllianceSwitchModel?) {
        IoUtils.runOnExecutor(Runnable { persistConfig(allianceSwitchModel) })
    }

    /**
     * A null model or missing coldConfig returns before any write. A failure while saving
     * coldConfig is only logged and does not stop the CDN step.
     */
    private fun persistConfig(allianceSwitchModel: AllianceSwitchModel?) {
        Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70330))
        val securityConfig = allianceSwitchModel?.coldConfig
        if (securityConfig == null) {
            Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70336))
            return
        }
        try {
            Logger4.logInfo(
                StringDecoder.decode(2769),
                StringDecoder.decode(70329) + securityConfig.toJson().toString()
            )
            CachePreferences.putString(
                StringDecoder.decode(2835),
                StringDecoder.decode(70257),
                securityConfig.toJson().toString()
            )
            Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70331))
        } catch (e: Exception) {
            Logger4.logWarnWithStack(
                StringDecoder.decode(2769),
                StringDecoder.decode(70332), e
            )
        }
        // The CDN config is written only when it exists and has at least one entry. Its JSON is
        // first built for logging, and a failure there returns before the write.
        val cdnConfig = securityConfig.cdn_domains_config
        if (cdnConfig == null) {
            Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70335))
            return
        }
        val list = cdnConfig.cdnConfigs
        if (list == null || list.isEmpty()) {
            Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70335))
            return
        }
        try {
            Logger4.logInfo(
                StringDecoder.decode(2769),
                StringDecoder.decode(70328) + cdnConfig.toJson().toString()
            )
        } catch (e: Exception) {
            Logger4.logWarnWithStack(
                StringDecoder.decode(2769),
                StringDecoder.decode(70334), e
            )
            return
        }
        try {
            CachePreferences.putString(
                StringDecoder.decode(2835),
                StringDecoder.decode(30857),
                cdnConfig.toJson().toString()
            )
            Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70333))
        } catch (e: Exception) {
            Logger4.logWarnWithStack(
                StringDecoder.decode(2769),
                StringDecoder.decode(70334), e
            )
        }
    }


    fun scheduleRegistration() {
        Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70341))
        val configuredDelay =
            (ServiceManager.get(CacheConfigService::class.java))?.getLong(ConfigKeys.SWITCH_REQUEST_DELAY, 5000L)
        Logger4.logInfo(
            StringDecoder.decode(70343),
            StringDecoder.decode(70342) + configuredDelay
        )
        // If CacheConfigService is missing, the lookup gives null and 5000 ms is used. Without an
        // ExecutorProvider nothing is scheduled.
        val delayMs = configuredDelay ?: 5000L
        ((ServiceManager.get(ExecutorProvider::class.java))?.postDelayed({ registerConfigListener() }, delayMs))
    }

    fun putSwitchItems(wrap: AllianceSwitchModel.SwitchItemWrap?) {
        // A null wrap or null items returns silently. An exception partway through the loop keeps
        // the items already put.
        if (wrap == null || wrap.items == null) return
        try {
            Logger4.logInfo(StringDecoder.decode(2769), StringDecoder.decode(70344))
            for (item in wrap.items!!) {
                switchItems[item.key] = item
            }
        } catch (e: Exception) {
            Logger4.logWarnWithStack(StringDecoder.decode(2769),
                StringDecoder.decode(70345), e
            )
        }
    }

    @Synchronized
    fun onConfigUpdated(allianceSwitchModel: AllianceSwitchModel?) {
        // Both steps receive the same model, and each handles a null model on its own.
        cacheSwitchWraps(allianceSwitchModel)
        saveConfigAsync(allianceSwitchModel)
    }


    fun cacheSwitchWraps(allianceSwitchModel: AllianceSwitchModel?) = IoUtils.runOnExecutor(Runnable {
        Logger4.logInfo(
            StringDecoder.decode(2769), StringDecoder.decode(70337)
        )
        // Names are collected in loop order for the index written after the loop.
        val keys: MutableList<String?> = mutableListOf()
        try {
            if (allianceSwitchModel == null || allianceSwitchModel.switchItems == null) {
                Logger4.logInfo(
                    StringDecoder.decode(2769),
                    StringDecoder.decode(70339)
                )
                return@Runnable
            }
            for (item in allianceSwitchModel.switchItems!!) {
                // Null entries and entries whose name is null or empty are skipped and left out of
                // the key list.
                if (item == null || TextUtils.isEmpty(item.name)) {
                    Logger4.logWarn(
                        StringDecoder.decode(2769),
                        StringDecoder.decode(70338)
                    )
                    continue
                }
                val itemJson = JSONObject()
                // The name is already known to be non-empty here, so takeIf always passes.
                item.name?.takeIf { it != "" }?.let { IoUtils.putString(itemJson, StringDecoder.decode(2773), it) }
                IoUtils.putList(itemJson, StringDecoder.decode(2333), item.items)
                val jsonStr = itemJson.toString()
                val key = item.name
                keys.add(key)
                // Each group is stored under its own name. A repeated name overwrites the earlier
                // entry but appears twice in the key list, so items named a, b, a give the index
                // ["a","b","a"].
                CachePreferences.putString(
                    StringDecoder.decode(2766), item.name,
                    jsonStr
                )
            }
            // The index is written only if the loop finished. An exception inside the loop skips
            // it, so the groups stored before the failure get no updated index.
            val keysArray = JSONArray()
            for (key in keys) {
                keysArray.put(key)
            }
            CachePreferences.putString(
                StringDecoder.decode(2766),
                StringDecoder.decode(2770), keysArray.toString()
            )
        } catch (e: Exception) {
            Logger4.logWarnWithStack(
                StringDecoder.decode(2769),
                StringDecoder.decode(70340), e
            )
        }
    })
}
