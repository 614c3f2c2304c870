package com.inmobi.media.ads.network.common.model

/** The landing page's in-app install parameters that the ad unit fills before rendering. */
class InlineParams {
    @JvmField
    var targetBundleId: String? = null

    @JvmField
    var callerBundleId: String? = null

    @JvmField
    var pingInWebView: Boolean = false
}
