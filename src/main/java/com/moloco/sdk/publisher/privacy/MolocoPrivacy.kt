package com.moloco.sdk.publisher.privacy

/** The publisher's privacy settings, kept for the SDK's requests. */
object MolocoPrivacy {
    /** Consent, age restriction (COPPA) and do-not-sell (CCPA); null when not given. */
    data class PrivacySettings(
        val isUserConsent: Boolean? = null,
        val isAgeRestrictedUser: Boolean? = null,
        val isDoNotSell: Boolean? = null
    )

    @Volatile
    internal var privacySettings: PrivacySettings = PrivacySettings()

    @JvmStatic
    fun setPrivacy(settings: PrivacySettings) {
        privacySettings = settings
    }
}
