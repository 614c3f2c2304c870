package com.inmobi.media

/** What one ad request asks for: the account and placement, and the format of the ad. */
class AdRequestParams(
    @JvmField var accountId: String?,
    @JvmField var placementId: Long,
    @JvmField var placementType: String?,
    @JvmField var adFormat: String?
) {
    @JvmField
    var extras: Map<String, String>? = null

    @JvmField
    var requestOrigin: String? = null

    @JvmField
    var keywords: String? = null

    @JvmField
    var adSize: String? = null

    @JvmField
    var contentUrl: String? = null

    @JvmField
    var isPreload: Boolean = false

    override fun toString(): String = "AdRequestParams(placementId=$placementId, adFormat=$adFormat)"
}
