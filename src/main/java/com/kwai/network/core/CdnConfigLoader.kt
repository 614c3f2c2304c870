/*
 * Builds the CDN host configuration. loadConfig reads a cached JSON list of region-tagged items,
 * and filterConfigsByRegion picks the item for the device's country. loadConfig then fills in
 * built-in hosts and backups wherever the result has none. loadStoredConfigs separately reads a
 * flat string map from the same cache. Missing or malformed cache data ends in logged defaults
 * rather than exceptions.
 */
package com.kwai.network.core

import android.text.TextUtils
import com.StringDecoder
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig
import com.kwai.network.framework.adRequest.info.DeviceInfo
import common.util.ListUtils
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

object CdnConfigLoader {
    /**
     * Built-in primary hosts, copied into the global item when the cached config supplies none.
     */
    @JvmField
    val defaultHosts: List<String> = listOf(
        StringDecoder.decode(81174),
        StringDecoder.decode(64682),
        StringDecoder.decode(81173)
    )

    @JvmField
    val defaultBackups: List<String> = listOf(
        StringDecoder.decode(81175)
    )

    fun loadStoredConfigs(): Map<String, String> {
        val tag = StringDecoder.decode(22808)
        var configMap: Map<String, String> = ConcurrentHashMap()
        try {
            val storedJson = CachePreferences.getString(StringDecoder.decode(2835), StringDecoder.decode(30813), "")
            val parsed = HashMap<String, String>()
            try {
                val jsonObject = JSONObject(storedJson)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    var value = jsonObject.optString(key, "")
                    // Empty values and values equal to one decoded marker are both stored as empty
                    // strings, so callers see a single form for unset.
                    if (TextUtils.isEmpty(value) || TextUtils.equals(StringDecoder.decode(2143), value)) {
                        value = ""
                    }
                    parsed[key] = value
                }
            } catch (e: JSONException) {
                // malformed JSON keeps whatever was parsed so far
            }
            // Reached even after a JSON error, so a partly parsed object still yields its earlier
            // keys; an error reading the cache leaves the empty map.
            configMap = ConcurrentHashMap(parsed)
        } catch (e: Exception) {
            Logger4.logWarnWithStack(tag, StringDecoder.decode(81176), e)
        }
        Logger4.logInfo(tag, StringDecoder.decode(81177) + configMap)
        return configMap
    }

    fun filterConfigsByRegion(
        cdnDomainsConfig: AllianceColdConfig.CdnDomainsConfig?
    ): Map<String, AllianceColdConfig.CdnConfigItem> {
        val deviceInfo = DeviceInfo.getInstance()
        val geoInfo = deviceInfo.geoInfo
        val defaultGeo = StringDecoder.decode(10921)
        // A missing country code falls back to the default region code; uppercasing does not
        // depend on the device locale.
        val regionCode = geoInfo?.country?.uppercase(Locale.ROOT) ?: defaultGeo

        val filteredConfigs = ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem>()
        val tag = StringDecoder.decode(22808)
        val globalKey = StringDecoder.decode(1333)
        var defaultConfig: AllianceColdConfig.CdnConfigItem? = null

        val items = cdnDomainsConfig?.cdnConfigs
        if (items != null) {
            // Every matching item overwrites the global entry, so the last item listing the region
            // with hosts wins. For example, if items A and B both list the country, B is kept.
            for (config in items) {
                if (config != null) {
                    val regions = config.regions
                    if (regions != null && regions.contains(regionCode) && !config.hosts.isNullOrEmpty()) {
                        filteredConfigs[globalKey] = config
                        Logger4.logVerbose(tag, StringDecoder.decode(81179) + regionCode)
                    }
                }

                // Tracks the last item tagged with the default region, which is used only if no
                // item matched the device's region.
                if (config.regions?.contains(defaultGeo) == true) {
                    defaultConfig = config
                }
            }
        }
        val fallback = defaultConfig
        if (filteredConfigs.isEmpty() && fallback != null) {
            filteredConfigs[globalKey] = fallback
            Logger4.logVerbose(tag, StringDecoder.decode(81180))
        }
        return filteredConfigs
    }

    fun loadConfig(): Map<String, AllianceColdConfig.CdnConfigItem> {
        val tag = StringDecoder.decode(22808)
        val cdnConfigs = AllianceColdConfig.CdnDomainsConfig()
        try {
            val configJson = CachePreferences.getString(
                StringDecoder.decode(2835),
                StringDecoder.decode(30857),
                StringDecoder.decode(9001)
            )
            val jsonObject = JSONObject(configJson)
            cdnConfigs.strategyType = jsonObject.optInt(StringDecoder.decode(1707))
            cdnConfigs.cdnConfigs = ArrayList()
            jsonObject.optJSONArray(StringDecoder.decode(30333))?.let { array ->
                for (i in 0 until array.length()) {
                    val item = AllianceColdConfig.CdnConfigItem()
                    item.parseJson(array.optJSONObject(i))
                    cdnConfigs.cdnConfigs.add(item)
                }
            }
        } catch (e: Exception) {
            Logger4.logWarnWithStack(tag, StringDecoder.decode(81181), e)
        }

        val filteredConfigs = filterConfigsByRegion(cdnConfigs)

        Logger4.logInfo(tag, StringDecoder.decode(81182) + filteredConfigs)

        // filterConfigsByRegion always returns a ConcurrentHashMap, so this cast holds. configs
        // and filteredConfigs are the same map, so the edits below show up in the returned value.
        @Suppress("UNCHECKED_CAST")
        val configs = filteredConfigs as ConcurrentHashMap<String, AllianceColdConfig.CdnConfigItem>
        val globalKey = StringDecoder.decode(1333)
        Logger4.logVerbose(
                tag,
                StringDecoder.decode(81183) + configs[globalKey]?.hosts +
                        StringDecoder.decode(81184) + configs[globalKey]?.backupHosts
        )

        val defaultGeo = StringDecoder.decode(10921)
        // Inserts a placeholder item holding only the default region when no item was chosen, so
        // the host checks below always have an item to fill.
        configs[globalKey] ?: configs.put(globalKey, AllianceColdConfig.CdnConfigItem().apply {
            regions = ListUtils.arrayListOf(defaultGeo)
        })

        if (configs[globalKey]?.hosts.isNullOrEmpty()) {
            Logger4.logVerbose(tag, StringDecoder.decode(81185))
            // The item is edited in place, and it gets a fresh list so later edits to its hosts
            // leave defaultHosts untouched.
            configs[globalKey]?.hosts = ArrayList<String>().apply { addAll(defaultHosts) }
        }

        if (configs[globalKey]?.backupHosts.isNullOrEmpty()) {
            Logger4.logVerbose(tag, StringDecoder.decode(81186))
            configs[globalKey]?.backupHosts = ArrayList<String>().apply { addAll(defaultBackups) }
        }

        val fallbackKey = StringDecoder.decode(25097)
        // When the entry under the second key lacks hosts, it is replaced whole by an item with
        // one built-in host and the same backup host that defaultBackups holds.
        if (configs[fallbackKey]?.hosts.isNullOrEmpty()) {
            Logger4.logVerbose(tag, StringDecoder.decode(81187))
            configs[fallbackKey] = AllianceColdConfig.CdnConfigItem().apply {
                regions = ListUtils.arrayListOf(defaultGeo)
                hosts = ListUtils.arrayListOf(StringDecoder.decode(81188))
                backupHosts = ListUtils.arrayListOf(StringDecoder.decode(81175))
            }
        }

        return filteredConfigs
    }
}
