package com.moloco.sdk.internal.services.bidtoken.providers

import com.moloco.sdk.publisher.privacy.MolocoPrivacy

/*
 * The bid token's signal sources that the client provider reads by class and the tree lacks: the publisher's
 * privacy settings, whether the user may be tracked, and the SDK's config service.
 */

/** The privacy settings the publisher gave (MolocoPrivacy), as last read. */
internal class PrivacySignalProvider : CryptoState<MolocoPrivacy.PrivacySettings> {
    var settings: MolocoPrivacy.PrivacySettings = MolocoPrivacy.privacySettings
        private set

    override fun refresh() {
        settings = MolocoPrivacy.privacySettings
    }

    override fun hasChanged(): Boolean = settings != MolocoPrivacy.privacySettings

    override fun getName(): String = "PrivacySignalProvider"

    override fun getData(): MolocoPrivacy.PrivacySettings = settings
}

/**
 * Whether the user may be tracked: not when the publisher marked the user age-restricted (COPPA) or
 * do-not-sell (CCPA). The device's own ad-tracking setting comes from Play services, which the app lacks.
 */
internal class TrackingSignalProvider : CryptoState<Boolean> {
    var trackingEnabled: Boolean = read()
        private set

    private fun read(): Boolean = MolocoPrivacy.privacySettings.let { it.isAgeRestrictedUser != true && it.isDoNotSell != true }

    override fun refresh() {
        trackingEnabled = read()
    }

    override fun hasChanged(): Boolean = trackingEnabled != read()

    override fun getName(): String = "TrackingSignalProvider"

    override fun getData(): Boolean = trackingEnabled
}

/** The SDK's config service as the token's environment; it is one service, so it does not change. */
internal class CampaignListener(private val configService: ConfigService) : CryptoState<ConfigService> {
    override fun refresh() {
    }

    override fun hasChanged(): Boolean = false

    override fun getName(): String = "CampaignListener"

    override fun getData(): ConfigService = configService
}

/** The token context's environment is the SDK's config service (same name; the context names it unimported). */
internal typealias ConfigService = com.moloco.sdk.internal.services.config.ConfigService
