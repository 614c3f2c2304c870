package com.inmobi.media.core.config.models

/** The SDK's root settings: whether the server has switched monetization off (not until it says so). */
class RootConfig {
    @JvmField
    var isMonetizationDisabled: Boolean = false
}
