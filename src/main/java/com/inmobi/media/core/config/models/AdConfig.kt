package com.inmobi.media.core.config.models

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations

/**
 * The ad units' settings. No config server is in the tree, so each value keeps its starting value.
 * The ad server's address is a setting: the system property com.inmobi.media.ad.host names the
 * host (this machine's 127.0.0.1:18760 by default), the path is the project's own.
 */
class AdConfig {
    @JvmField
    var url: String = "http://" + System.getProperty("com.inmobi.media.ad.host", "127.0.0.1:18760") + "/ad/fetch"

    @JvmField
    var includeIdParams: Boolean = true

    @JvmField
    var applyGzipReq: Boolean = false

    @JvmField
    var viewability: Viewability? = Viewability()

    @JvmField
    var rendering: Rendering = Rendering()

    @JvmField
    var timeouts: TimeoutConfigurations = TimeoutConfigurations()

    @JvmField
    var inlineInstaller: InlineInstaller = InlineInstaller()

    /** How long an ad of each ad type stays valid once fetched. */
    @JvmField
    val cacheConfigs: HashMap<String, CacheConfig> = HashMap()

    fun getCacheConfig(adType: String): CacheConfig? = cacheConfigs[adType]

    class OmidConfig {
        @JvmField
        var isOmidEnabled: Boolean = true

        @JvmField
        var partnerKey: String = "Inmobi"
    }

    class Viewability {
        @JvmField
        var omidConfig: OmidConfig? = OmidConfig()
    }

    class Rendering {
        @JvmField
        var enablePubMuteControl: Boolean = false

        @JvmField
        var enableImmersive: Boolean = false
    }

    class CacheConfig(@JvmField val timeToLive: Long)

    class InlineInstaller {
        @JvmField
        var shouldPingInWebView: Boolean = false
    }
}
